/*
 * Gson-mapped enterprise customisation data: background image URL and colour, image width and
 * height, and title, name, job number ("job_num" into jobCode) and enterprise name. The Kotlin
 * defaults are empty strings and zero.
 */
package com.fenlarex.privilege.entities

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EnterpriseCustomizedInfo(
    @SerializedName("bg_url")
    val bgUrl: String? = "",
    @SerializedName("bg_color")
    val bgColor: String? = "",
    @SerializedName("img_width")
    val imageWidth: Int = 0,
    @SerializedName("img_height")
    val imageHeight: Int = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("job_num")
    val jobCode: String = "",
    @SerializedName("enterprise_name")
    val enterpriseName: String = ""
)
