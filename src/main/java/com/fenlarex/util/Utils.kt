/*
 * Gson helpers that take the target class from the type argument, plus a Boolean helper that runs
 * a block only when true.
 */
package com.fenlarex.util

import com.google.gson.Gson
import com.google.gson.JsonElement

inline fun <reified T : Any> Gson.fromJson(json: String): T = fromJson(json, T::class.java)
inline fun <reified T : Any> Gson.fromJson(json: JsonElement): T = fromJson(json, T::class.java)

/**
 * @param block 为真时执行,返回true
 */
inline fun Boolean.apply(block: () -> Unit): Boolean {
    if (this)
        block()
    return this
}
