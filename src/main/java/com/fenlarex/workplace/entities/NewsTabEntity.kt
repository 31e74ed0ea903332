/*
 * Gson-mapped tab holding a title, a news type code and its NewList.NewsInfo items.
 */
package com.fenlarex.workplace.entities

import com.google.gson.annotations.SerializedName

class NewsTabEntity(
    val title: String,
    @SerializedName("news_type") var newsType: Int,
    @SerializedName("news_infos") var newsInfos: ArrayList<NewList.NewsInfo>
) {
}
