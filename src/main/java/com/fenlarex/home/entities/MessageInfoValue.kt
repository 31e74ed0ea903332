/*
 * A message's text and numeric id, defaulting to empty and zero.
 */
package com.fenlarex.home.entities

data class MessageInfoValue(
        val desc: String = "",
        val id: Int = 0
)
