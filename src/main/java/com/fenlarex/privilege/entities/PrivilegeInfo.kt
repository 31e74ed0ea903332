/*
 * Gson model for a privilege page: background colour, empty-state URL, enterprise customization,
 * widget list and an optional suspension widget.
 */
package com.fenlarex.privilege.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PrivilegeInfo(
    @SerializedName("bg_color") val bgColor: String? = "",
    @SerializedName("empty_url") val emptyUrl: String? = "",
    @SerializedName("enterprise_customized") val enterpriseCustomized: EnterpriseCustomizedInfo? = null,
    val widgets: List<WidgetInfo>? = null,
    val suspension: WidgetInfo? = null
)
