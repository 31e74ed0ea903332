/*
 * Asks the repository for the blessing video entry and forwards each emitted item, or the stream's
 * error, to the view. The resulting stream is registered through addSubscription.
 */
package com.fenlarex.blessing.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.BlessingVideoContract
import unnamed.ItemRepository
import unnamed.VideoBlessingApi

class VideoBlessingPresenter(view: BlessingVideoContract.BlessingVideoView) :
    BasePresenter<BlessingVideoContract.BlessingVideoView>(view), BlessingVideoContract.Presenter {

    private val repository: ItemRepository = VideoBlessingApi()

    override fun loadBlessingVideo() {
        addSubscription(
            repository
                .observeAll()
                .doOnNext {
                    // An item with no play URL is treated the same as no item, so the view is told
                    // to finish instead of showing anything.
                    if (it == null || it.playUrl.isNullOrEmpty()) {
                        getView().onFinished()
                    } else {
                        getView().showVideoInfo(it)
                    }
                }
                .doOnError {
                    getView().onError(it)
                }
        )
    }
}
