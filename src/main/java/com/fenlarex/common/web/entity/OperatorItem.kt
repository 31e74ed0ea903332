package com.fenlarex.common.web.entity

import com.google.gson.annotations.SerializedName

/**
 * One action of a header button: scheme is a URL to load, a route, or empty to call the page's
 * callback with params.
 */
class OperatorItem {
    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("scheme")
    var scheme: String? = null

    @SerializedName("params")
    var params: String? = null

    @SerializedName("callback")
    var callback: String? = null
}
