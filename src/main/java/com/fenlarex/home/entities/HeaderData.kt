/*
 * Declares an empty type with no fields or behavior.
 */
package com.fenlarex.home.entities

class HeaderData
