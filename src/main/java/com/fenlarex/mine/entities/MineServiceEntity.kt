package com.fenlarex.mine.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One entry of "my services" on the mine page. ids tells special entries apart (4 invoice, 9
 * assistant, 10 family account); adapterType 4008 marks the section's title row, 4009 (the
 * default) a service cell.
 */
@Keep
data class MineServiceEntity(
    var title: String?,
    var icon: String?,
    @SerializedName("link_url")
    var linkUrl: String?,
    @SerializedName("id")
    var ids: Int = 0,
    var adapterType: Int = 4009
)
