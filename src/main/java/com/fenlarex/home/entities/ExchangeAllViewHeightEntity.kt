package com.fenlarex.home.entities

/**
 * 各视图的高度
 */
data class ExchangeAllViewHeightEntity(var actionBarHeight: Int = 0,
                                       var tabLayoutHeight: Int = 0,
                                       var titleHeight: Int = 0,
                                       var cardsHeight: Int = 0,
                                       var appsHeight: Int = 0,
                                       var windowHeight: Int = 0,
                                       var statusBarHeight: Int = 0)
