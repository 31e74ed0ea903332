/*
 * Gson-mapped start page entry with image URL, link, checksum, size, time window and level;
 * missing strings stay null and missing numbers become zero.
 */
package com.fenlarex.home.entities.rsp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from removing or renaming this class, which Gson fills by reflection.
 */
@Keep
data class StartupPage(
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("image_link_url")
    val imageLinkUrl: String? = null,
    @SerializedName("biz_type")
    val bizType: Int = 0,
    val height: Int = 0,
    val width: Int = 0,
    val num: Int = 0,
    @SerializedName("pic_md5")
    val picMd5: String? = null,
    @SerializedName("start_time")
    val startTime: Long = 0,
    @SerializedName("end_time")
    val endTime: Long = 0,
    val level: Int = 0,
)
