package com.fenlarex.common.web.entity

import com.google.gson.annotations.SerializedName

/**
 * One header button: shown as its icon, else its title; one item runs on tap, several open a menu.
 */
class OperatorValue {
    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("items")
    var items: List<OperatorItem>? = null
}
