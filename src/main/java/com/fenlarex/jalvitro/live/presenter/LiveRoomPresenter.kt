/*
 * Presenter built around a LiveDataCallback view that also implements LiveDataListener; it holds a
 * private LiveRoomModel created as NoOpImpl.
 */
package com.fenlarex.jalvitro.live.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.LiveDataCallbacks.LiveDataCallback
import unnamed.LiveDataCallbacks.LiveDataListener
import unnamed.LiveRoomModel
import unnamed.NoOpImpl

class LiveRoomPresenter(view: LiveDataCallback) : BasePresenter<LiveDataCallback>(view),
    LiveDataListener {

    private val model: LiveRoomModel = NoOpImpl()
}
