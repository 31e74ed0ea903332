package com.fenlarex.common.web.entity

import com.google.gson.annotations.SerializedName

/**
 * Web page header set by the page through nativeSetNavigationBar. A null field leaves that part of
 * the header as it is.
 */
class OperatorEntity {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("has_back_btn")
    var hasBackBtn: Boolean? = null

    @SerializedName("has_close_btn")
    var hasCloseBtn: Boolean? = null

    @SerializedName("has_bottom_line")
    var hasBottomLine: Boolean? = null

    @SerializedName("hide_bar")
    var hideBar: Boolean? = null

    /** Header buttons, right side, in order. */
    @SerializedName("operation")
    var operation: List<OperatorValue>? = null
}
