/*
 * Keeps this floor's items as raw JSON objects, and getValues converts them to HomeFloorItemInfo
 * through GsonUtils, parsing them again on every call.
 */
package com.fenlarex.homepage.entites.floors.def.welfares

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.fenlarex.homepage.entites.floors.HomeFloorItemInfo

import unnamed.GsonUtils
import unnamed.StableEntity

@Keep
@StableEntity
data class Values(
    val jsonValues: List<JsonObject>,
)
{
    fun getValues(): List<HomeFloorItemInfo> {
        return jsonValues.map {
            GsonUtils.fromJsonElement(it, HomeFloorItemInfo::class.java) as HomeFloorItemInfo
        }.toList()
    }

}
