/*
 * A scene-zone section whose items are display floors; it passes every constructor argument
 * unchanged to the generic base.
 */
package com.fenlarex.home.entities.rsp

class DisplayCategorySection(
    title: String?, bizType: String?, type: Int?,
    items: List<DisplayCategoryFloor>?,
    eventPointName: String? = ""
) : BaseSceneZoneSection<DisplayCategoryFloor>(
    title = title,
    type = type,
    bizType = bizType,
    items = items,
    eventPointName = eventPointName
)
