/*
 * Describes a floor of template items whose layout is chosen by comparing templateType with the
 * companion constants.
 */
package com.fenlarex.home.entities

import com.google.gson.annotations.SerializedName

class CustomizedTemplate(
    sectionName: String? = null,
    index: Int? = 0,
    values: List<TemplateItemInfo>? = null,
    @SerializedName(value = "link_url") val linkUrl: String? = "",
    @SerializedName(value = "template_type") val templateType: Int

) : FloorInfo<TemplateItemInfo>(sectionName, index, values) {
    /**
     * Layout codes matched against templateType; for example, 2 selects one cell on the left and
     * two on the right.
     */
    companion object TemplateType {
        //左一右两 布局
        const val LEFT_ONE_RIGHT_TWO = 2
        //左两右一 布局
        const val LEFT_TWO_RIGHT_ONE = 3
        //上三下三 布局
        const val TOP_THREE_DOWN_THREE = 5
        //上二下三 布局
        const val TOP_TWO_DOWN_THREE = 4
        //一行一列 布局
        const val ONE_LINE_ONE_COLUMN = 1
        /**N行一列*/
        const val N_LINES_ONE_COLUMN = 6
        /**N行两列*/
        const val N_LINES_TWO_COLUMN = 7

        /**N行三列*/
        const val N_LINES_THREE_COLUMN = 8

        const val GAP_FLOOR = 99
    }
}
