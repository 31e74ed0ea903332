/*
 * Keeps the banner floor's items as raw JSON objects, and getBanners converts them to
 * HomeFloorItemInfo through GsonUtils, parsing them again on every call.
 */
package com.fenlarex.homepage.entites.floors.def.welfares

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.fenlarex.homepage.entites.floors.HomeFloorItemInfo

import unnamed.GsonUtils
import unnamed.StableEntity

@Keep
@StableEntity
data class Banners(
    val jsonBanners: List<JsonObject>,
)
{
    fun getBanners(): List<HomeFloorItemInfo> {
        return jsonBanners.map {
            GsonUtils.fromJsonElement(it, HomeFloorItemInfo::class.java) as HomeFloorItemInfo
        }.toList()
    }
}
