/*
 * Holds a recommendation link and raw JSON entries, which getList parses into Commend objects on
 * each call.
 */
package com.fenlarex.homepage.entites.floors.def.workplace

import androidx.annotation.Keep

import com.google.gson.JsonObject

import unnamed.GsonUtils
import unnamed.StableEntity

@Keep
@StableEntity
data class CommendList(
    val commendLink: String?,
    val commendList: List<JsonObject>?,
) {

    fun getList(): List<Commend> {
        // A null commendList gives an empty list, and entries that parse to null are dropped.
        return commendList?.mapNotNull {
            GsonUtils.fromJsonElement(it, Commend::class.java) as Commend?
        } ?: emptyList()
    }

}
