package com.fenlarex.home

import android.view.View

/** A tap that closes a guide: the guide's remove listener gets the guide view. */
class GuideClickListener(private val guideView: BaseGuideView) : View.OnClickListener {
    override fun onClick(v: View?) {
        guideView.removeGuideOnClickListener.onClick(guideView)
    }
}
