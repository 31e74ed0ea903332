/*
 * Maps biz_type strings to section classes and parses one JSON section with Gson, returning null
 * on any exception.
 */
@file:JvmName("HomeDisplayZoneRspKt")

package com.fenlarex.home.entities.rsp

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * newItems and hotItems both map to DisplaySection, so they parse to the same type.
 */
private val sectionKeyMap: HashMap<String, Class<out Any>> = hashMapOf(
    "banners" to BannerSection::class.java,
    "newItems" to DisplaySection::class.java,
    "hotItems" to DisplaySection::class.java,
    "categories" to DisplayCategorySection::class.java
)

fun getSectionKeyMap(): HashMap<String, Class<out Any>> = sectionKeyMap;


internal fun parseJson2Obj(element: JsonObject, javaClass: Class<BaseSceneZoneSection<*>>): BaseSceneZoneSection<*>? {
    return try {
        Gson().fromJson(element, javaClass)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
