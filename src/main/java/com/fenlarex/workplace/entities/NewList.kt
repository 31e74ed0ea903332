/*
 * Gson-mapped, Serializable model of a news list: a title, a numeric newsType and NewsInfo entries
 * carrying image, name, count, comment text, time, sender and reward fields.
 */
package com.fenlarex.workplace.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * newsType has no default value, so any direct constructor call must pass it.
 */
@Keep
data class NewList(val title: String? = null,
                   @SerializedName("news_type")
                   val newsType: Int,
                   @SerializedName("news_infos")
                   val newInfos: ArrayList<NewsInfo>? = null) : Serializable {

    /**
     * count is the only var here, so it can change after parsing; comment is the only non-null
     * property without a default and must always be passed, while time is nullable and defaults to
     * 0.
     */
    inner class NewsInfo(val image: String? = null,
                         val name: String? = null,
                         var count: Int = 0,
                         @SerializedName("commend_title")
                         val commendTitle: String? = null,
                         val time: Long? = 0,
                         @SerializedName("from_user")
                         val fromUser: String? = null,
                         val comment: String,
                         @SerializedName("reward_image")
                         val rewardImage: String? = null,
                         @SerializedName("reward_content")
                         val rewardContent: String? = null
    ) : Serializable
}
