/*
 * Holds an event id and a flat property map made by round-tripping the typed props through Gson
 * JSON, so SerializedName values become keys and null props give an empty map; wrapEvent adds
 * extras without overwriting.
 */
package com.fenlarex.jalvitro.track

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

@Keep
open class TrackEvent<T>(
    val eventId: String,
    props: T?
) {
    /**
     * 此事件埋点跳转的目标页面名
     */
    var targetPageName: String? = null

    /**
     * Must be declared above properties, because that initializer calls generateProps and
     * initializers run top to bottom.
     */
    private val gson = GsonBuilder()
        .enableComplexMapKeySerialization()
        .create()
    var properties: MutableMap<String, Any> = generateProps(props) ?: HashMap()

    private fun <T> generateProps(props: T): MutableMap<String, Any>? {
        val typeOfT = object : TypeToken<HashMap<String, Any>>() {}.type
        return gson.fromJson<HashMap<String, Any>>(gson.toJson(props), typeOfT)
    }

    /**
     * 补充部分基础属性
     */
    fun wrapEvent(props: Map<String, Any>? = null) {
        // Existing keys win: given {btn_name=a}, wrapping {btn_name=b, x=1} keeps btn_name=a and
        // adds x.
        run {
            //属性进行合并
            props?.forEach { entry ->
                if (!properties.containsKey(entry.key)) {
                    (properties as MutableMap<String, Any>)[entry.key] = entry.value
                }
            }
        }
    }
}
