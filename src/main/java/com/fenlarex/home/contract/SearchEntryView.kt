package com.fenlarex.home.contract

import com.fenlarex.homepage.entites.HomeRecData
import unnamed.BaseView

/** The search entry's recommendations: shown, or hidden when there are none. */
interface SearchEntryView : BaseView {
    fun showRecommendedContent(list: List<HomeRecData.HomeRecBean>?)

    fun hideRecommendedView()
}
