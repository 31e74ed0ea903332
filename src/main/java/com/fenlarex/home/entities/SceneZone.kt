/*
 * A section of floors with a link, config key and type, passing its name and floors to FloorInfo.
 */
package com.fenlarex.home.entities

import com.google.gson.annotations.SerializedName

open class SceneZone(
        sectionName :String?=null,
        @SerializedName("link_url")
        val moreLinkUrl:String?=null,
        @SerializedName("config_key")
        val configKey:String? = "",
        @SerializedName("section_type")
        val sceneType :Int?=0,
        values: List<SceneZoneFloor>?=null
) : FloorInfo<SceneZoneFloor>(sectionName, 0, values) {
        /**
         * True only for type 2; null or other values give false.
         */
        fun getSceneTypeIsApp():Boolean{
                val sceneType=sceneType
                return sceneType!=null&& sceneType== 2
        }

        /**
         * True only for 1; null yields null from let, which is not true.
         */
        fun getSceneTypeIsCard():Boolean{
                return sceneType?.let { it == 1 } == true
        }
}
