package com.fenlarex.mine.entities

/**
 * Only linkUrl must be non-null; itemType defaults to TYPE_NUMBER when not passed.
 */
data class DealEntity(

    var dealTime: String?,//交易时间

    var balance: String?,//余额

    var date: String?,//日期

    var amount: String?,//交易金额

    var details: String?,//交易详情

    var type: Int?,//交易类型

    var linkUrl: String,//详情跳转链接

    var month: String?,//月份

    var itemType: Int = TYPE_NUMBER//item类型
) {
    /**
     * Values for itemType, which default to TYPE_NUMBER.
     */
    companion object {
        const val TYPE_NUMBER = 1//数字类型的
        const val TYPE_MONTH = 12//月份类型的
        const val TYPE_HISTORY = 999 //历史记录
    }
}
