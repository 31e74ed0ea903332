package com.fenlarex.mine.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One entry of "my privileges" on the mine page; adapterType 4006 marks the section's title row,
 * 4007 (the default) an icon cell.
 */
@Keep
data class MinePrivilegesEntity(
    var name: String?,
    var icon: String?,
    @SerializedName("link_url")
    var linkUrl: String?,
    var desc: String?,
    var adapterType: Int = 4007
)
