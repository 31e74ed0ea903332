/*
 * Immutable holder for a single integer view type, with no other behavior.
 */
package com.fenlarex.workplace.entities

class ViewTypeInfo(val viewType:Int)
