/*
 * Holds the header data for a home section: its texts, an optional more link and a view type.
 */
package com.fenlarex.homepage.entites

import androidx.annotation.Keep

/**
 *@描述: 标题信息
 */
@Keep
class HomeTitleInfo(
    val title: String? = null,
    val subTitle: String? = null,
    val moreLinkTitle: String? = null,
    val moreLinkUrl: String? = null,
    var viewType: Int = 0
) {
    /**
     * Both the link text and the URL must be non-empty.
     */
    fun showAllLabel(): Boolean {
        return !moreLinkTitle.isNullOrEmpty() && !moreLinkUrl.isNullOrEmpty()
    }
}
