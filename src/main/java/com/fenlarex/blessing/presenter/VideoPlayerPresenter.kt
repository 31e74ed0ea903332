/*
 * Fetches one video entry by id through the repository and reports each emission, or the stream's
 * error, to the player view. The stream is registered through addSubscription.
 */
package com.fenlarex.blessing.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.ItemRepository
import unnamed.VideoBlessingApi
import unnamed.VideoBlessingContract

class VideoPlayerPresenter(view: VideoBlessingContract.VideoBlessingView) :
    BasePresenter<VideoBlessingContract.VideoBlessingView>(view), VideoBlessingContract.Presenter {
    private val repository: ItemRepository = VideoBlessingApi()
    override fun loadVideo(id: String) {
        addSubscription(
            repository
                .observeById(id)
                .doOnNext {
                    // A null emission is reported as onLoadStart, which the player activity
                    // renders as its empty state, not as a failure.
                    if (it == null) {
                        getView().onLoadStart()
                    } else {
                        getView().onLoadSuccess(it)
                    }
                }
                .doOnError {
                    getView().onLoadError(it)
                }
        )
    }
}
