/*
 * Describes one CMS image: pixel size, click-through link, image URL, corner radius values and
 * clickable region maps, read from snake_case keys.
 */
package com.fenlarex.jalvitro.cms.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ImageEntity(
    // 图片宽度
    @SerializedName("img_w")
    val width: Int,
    // 图片高度
    @SerializedName("img_h")
    val height: Int,
    @SerializedName("link_url")
    val linkUrl: String? = null,
    @SerializedName("img_url")
    val imageUrl: String? = null,
    val radius: IntArray,
    val maps: List<ImageMapEntity>
)
