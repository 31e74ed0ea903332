/*
 * Pairs an optional integer id with an optional name; both default to null.
 */
package com.fenlarex.mine.entities

class ValueInfo(val id: Int?=null,val name:String?=null)
