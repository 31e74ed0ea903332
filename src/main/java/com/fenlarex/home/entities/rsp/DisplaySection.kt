/*
 * Section of display entries; passes every argument unchanged to BaseSceneZoneSection.
 */
package com.fenlarex.home.entities.rsp

class DisplaySection(
    title: String?,
    bizType: String?,
    type: Int?,
    items: List<DisplayItem>?,
    eventPointName: String? = ""
) : BaseSceneZoneSection<DisplayItem>(title, bizType, type, items, eventPointName)
