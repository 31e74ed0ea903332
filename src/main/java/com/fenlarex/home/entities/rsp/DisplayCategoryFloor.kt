/*
 * Gson-mapped floor holding an optional section name, its display items, a type code and an event
 * name.
 */
package com.fenlarex.home.entities.rsp

import com.google.gson.annotations.SerializedName

data class DisplayCategoryFloor(
    @SerializedName("section_name") val sectionName: String?,
    val values: List<DisplayItem>,
    var type: Int?,
    var eventPointName: String? = ""
)
