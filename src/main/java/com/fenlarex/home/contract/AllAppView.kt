package com.fenlarex.home.contract

import com.fenlarex.home.entities.AllAppEntity
import unnamed.BaseView

/**
 * The all-apps page as its presenter drives it: the apps loaded, the save of "my apps", the search hint.
 */
interface AllAppView : BaseView {

    /** The chosen apps were saved in their new order. */
    fun onSaveSuccess()

    /** A request ended (a failed save included): the loading indicator goes away. */
    fun onLoadFinished()

    /** The apps could not be loaded. */
    fun onLoadError()

    /** My apps, every caption with its apps, the electronic card and how many apps may be chosen. */
    fun onDataLoaded(
        myCaption: AllAppEntity.CaptionListBean,
        captionList: List<AllAppEntity.CaptionListBean>,
        electronicCard: AllAppEntity.ElectronicCard?,
        maxSelectedCount: Int
    )

    /** The search box's hint: first 1 for a configured title, 2 for the built-in one. */
    fun onSearchHintChanged(pair: Pair<Int, String>)
}
