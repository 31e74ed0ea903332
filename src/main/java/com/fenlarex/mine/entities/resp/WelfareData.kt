/*
 * Gson response model holding a background image and three text color strings for a welfare
 * section; missing color fields default to empty strings and a missing image to null.
 */
package com.fenlarex.mine.entities.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WelfareData(
        @SerializedName("bg_image")
        val bgImage: String? = null,//背景图片
        @SerializedName("title_text_color")
        val titleTextColor: String? = "",//标题字色
        @SerializedName("detail_text_color")
        val detailTextColor: String? = "",//说明文字色
        @SerializedName("footprint_text_color")
        val footPrintTextColor: String? = ""//免责说明字色
)
