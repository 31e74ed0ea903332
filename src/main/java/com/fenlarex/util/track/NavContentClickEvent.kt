/*
 * Describes the "nav_content_click" tracking event, whose properties are built by createProperties
 * and serialised by Gson under the snake_case names given in the SerializedName annotations.
 */
package com.fenlarex.util.track

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.track.TrackEvent

class NavContentClickEvent(p: Properties) :
    TrackEvent<NavContentClickEvent.Properties>(EVENT_ID, p) {

    companion object {

        private const val EVENT_ID = "nav_content_click"

        /**
         * Every argument defaults to an empty string, and passing null stores null; id and name
         * are not set here and keep their empty defaults.
         */
        fun createProperties(
                categoryName: String? = "",
                appId: String? = "",
                appName: String? = "",
                navFirstCategory: String? = "",
                navSecondCategory: String? = ""
        ): Properties {
            val properties = Properties()
            properties.categoryName = categoryName
            properties.appId = appId
            properties.appName = appName
            properties.navFirstCategory = navFirstCategory
            properties.navSecondCategory = navSecondCategory
            return properties
        }
    }

    /**
     * id and name have no SerializedName, so Gson writes them under their own field names.
     */
    @Keep
    class Properties {

        //icon & nav的父节点名称
        @SerializedName("category_name")
        var categoryName: String? = ""

        //应用ID
        @SerializedName("app_id")
        var appId: String? = ""

        //应用名称
        @SerializedName("app_name")
        var appName: String? = ""

        //一级导航名称
        @SerializedName("nav_first_category")
        var navFirstCategory: String? = ""

        //二级导航名称
        @SerializedName("nav_second_category")
        var navSecondCategory: String? = ""

        //功能ID
        var id: String? = ""

        //功能名称
        var name: String? = ""

    }
}
