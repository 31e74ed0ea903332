/*
 * Pairs a numeric news type with the title that goes with it.
 */
package com.fenlarex.workplace.entities

class WorkNewsKindEntity(val newsType: Int, val newsTitle: String)
