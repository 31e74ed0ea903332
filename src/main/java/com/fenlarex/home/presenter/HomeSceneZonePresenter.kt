package com.fenlarex.home.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.home.entities.rsp.HomeDisplayZoneRsp
import unnamed.DisplayZoneRequester
import unnamed.HomeDisplayZoneRepository
import unnamed.SceneZoneContract

/**
 * The scene-zone pages: the sections of the zone of the page's type.
 */
class HomeSceneZonePresenter(view: SceneZoneContract.View) : BasePresenter<SceneZoneContract.View>(view),
    SceneZoneContract.Presenter {

    private val displayZoneRequester: DisplayZoneRequester = HomeDisplayZoneRepository()

    override fun loadMultiAssets(type: Int) {
        view.showLoading()
        displayZoneRequester.requestDisplayZone(type)
            .doOnNext { onZoneNext(it) }
            .doOnError { view.showError() }
            .let { addDisposable(it) }
    }

    /**
     * The title is shown first; a zone without any section the page knows shows the empty state.
     */
    private fun onZoneNext(rsp: HomeDisplayZoneRsp) {
        view.showTitle(rsp.title)
        val sections = rsp.getSectionDataList()
        if (sections.isNotEmpty()) {
            view.showSections(rsp.title, sections)
            view.notifyChangeSet()
        } else {
            view.showEmpty()
        }
    }
}
