/*
 * Turns app bar state changes into banner exposure visibility: a fully collapsed bar marks the
 * banner hidden, while an expanded, partly scrolled (IDLE) or null state marks it visible.
 */
package com.fenlarex.view

import com.google.android.material.appbar.AppBarLayout
import com.fenlarex.homepage.helper.BannerExposedEvent
import com.fenlarex.view.PtrScaleView.AppBarStateChangeListener.State

class ExposureOffsetListener(private val event: BannerExposedEvent) : PtrScaleView.AppBarStateChangeListener() {
    override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
        when(state){
            State.EXPANDED -> event.setVisibleToUser(true)
            State.COLLAPSED -> event.setVisibleToUser(false)
            else ->  event.setVisibleToUser(true)
        }

    }
}
