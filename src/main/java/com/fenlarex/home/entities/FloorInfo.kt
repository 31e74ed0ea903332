/*
 * Defines the base for home page floors: a section name, a position index and a list of items,
 * plus shared status constants.
 */
package com.fenlarex.home.entities

import com.google.gson.annotations.SerializedName

//有消息
const val STATUS_HAS_MARK = 1

//无消息
const val STATUS_NO_MARK = 2

//有新增消息
const val NEED_NOTIFY_MARK = 1

//辞职
const val RESIGNATION_FLAG = 2

/**
 * 分区的Item 这个class就是普通的数据的封装
 */

abstract class FloorInfo<T>
/**
 * A null index becomes 1, while an omitted index stays 0.
 */
constructor(@SerializedName("section_name") val sectionName: String? = "",
                     index: Int? = 0,
                     open val values: List<T>? = null) {

    /**
     * index为null时默认为1
     */
    var index: Int = if (index == null) 1 else index

    /**
     * 判断是否是首页的最后
     */
    var isLastFloor:Boolean = false

}
