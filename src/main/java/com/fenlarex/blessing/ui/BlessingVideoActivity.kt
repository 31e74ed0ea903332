/*
 * Hosts BlessingVideoFragment in immersive mode. As the fragment's Listener, it leaves for the
 * unlock route and closes itself whenever the fragment reports that the video flow finished or
 * failed.
 */
package com.fenlarex.blessing.ui

import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import unnamed.FragmentReplacer
import unnamed.ImmersiveUtils
import unnamed.LoginHelper

class BlessingVideoActivity : BaseActivity(), BlessingVideoFragment.Listener {
    override fun onFinished() {
        // Both outcomes take the same exit: route to the unlock page, then finish this activity.
        LoginHelper.routeToPage(this, "/app/unlock")
        finish()
    }

    override fun onError(t: Throwable) {
        LoginHelper.routeToPage(this, "/app/unlock")
        finish()
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_video_blessing
    }

    override fun immersive() {
        ImmersiveUtils.makeImmersive(this)
    }

    override fun initView() {
        super.initView()
        hideActionBar()
        addVideoFragment()
    }

    private fun addVideoFragment() {
        FragmentReplacer.replaceFragment(this, R.id.flContainer, BlessingVideoFragment.newInstance())
    }
}
