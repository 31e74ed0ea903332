/*
 * Converts raw JSON sections into typed section objects, picking each class by its biz_type.
 */
package com.fenlarex.home.entities.rsp

import com.google.gson.JsonObject

import io.realm.internal.Keep

/**
 * 类描述：视觉中心数据
 */
@Keep
class HomeDisplayZoneRsp(
    var title: String? = "",
    var sections: List<JsonObject>? = null
) {

    fun getSectionDataList(): List<BaseSceneZoneSection<*>> {
        val list = mutableListOf<BaseSceneZoneSection<*>>()
        sections?.forEach {
            // A missing or JSON-null biz_type skips the section.
            val bizType = it.get("biz_type")?.takeIf { e -> !e.isJsonNull }?.asString ?: return@forEach
            // Unmapped biz_type values and failed parses are dropped; kept sections stay in input
            // order.
            val javaClass: Class<BaseSceneZoneSection<*>>? = getSectionKeyMap()[bizType] as? Class<BaseSceneZoneSection<*>>?
            if (javaClass != null) {
                val section = parseJson2Obj(it, javaClass)
                if (section != null) {
                    list.add(section)
                }
            }
        }
        return list
    }

}
