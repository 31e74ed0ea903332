/*
 * Gson page of staggered-grid items.
 */
package com.fenlarex.privilege.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StaggeredGridInfo(
    @SerializedName("has_more") private val hasMore: Int = 2,
    val values: List<StaggeredGridItem>? = null
) {
    /**
     * True only when has_more is 1; the default 2 gives false.
     */
    fun hasMore(): Boolean = hasMore == 1
}
