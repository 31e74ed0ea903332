/*
 * Shows the startup blessing video. initData asks VideoBlessingPresenter for the entry, and
 * showVideoInfo sets whether the enter-home button is visible, then adds a
 * BlessingVideoPlayerFragment into clContent. When the presenter reports nothing to show or an
 * error, the call is passed to the parent fragment or activity that onAttach resolved as Listener.
 */
package com.fenlarex.blessing.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.exoplayer2.PlaybackException
import com.fenlarex.R
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.utils.ClassUtils
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.blessing.entities.VideoBlessingInfo
import com.fenlarex.blessing.presenter.VideoBlessingPresenter
import unnamed.BlessingVideoContract
import unnamed.FragmentHelper
import unnamed.LoginHelper

class BlessingVideoFragment : BaseFragment(), BlessingVideoContract.BlessingVideoView,
    BlessingVideoPlayerFragment.PlayerErrorListener {

    /**
     * Resolved in onAttach. While it is null, finish and error reports are silently dropped by the
     * safe calls below.
     */
    private var listener: Listener? = null

    private val presenter = VideoBlessingPresenter(this)

    private var enterButton: TextView? = null

    companion object Factory {
        fun newInstance(): BlessingVideoFragment {
            val args = Bundle()
            val fragment = BlessingVideoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun onEnterHomeClick(view: View?) {
        // Does nothing when the fragment has no activity reference.
        mActivity?.let {
            LoginHelper.routeToPage(it, "/app/unlock")
            mActivity.finish()
        }
    }

    override fun onPlayerError(error: PlaybackException) {

    }

    override fun initData() {
        super.initData()
        presenter.loadBlessingVideo()
    }


    override fun onFinished() {
        listener?.onFinished()
    }

    override fun onError(t: Throwable) {
        listener?.onError(t)
    }

    override fun initView() {
        super.initView()
        enterButton = mRootView.findViewById<TextView>(R.id.enterHomePage)
        enterButton?.setOnClickListener { v -> onEnterHomeClick(v) }
        // The button is pushed below the status bar: its top margin is the status bar height plus
        // the 16dp dimension. If the params are not FrameLayout params, the cast yields null and
        // no margin is set.
        val marginLayoutParams = enterButton?.layoutParams as? FrameLayout.LayoutParams
        marginLayoutParams?.topMargin = StatusBarUtils.getStatusBarHeight(mActivity) +
                resources.getDimensionPixelSize(R.dimen.dp_16)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_video_blessing
    }

    override fun showVideoInfo(info: VideoBlessingInfo) {
        val buttonText = info.buttonTxt
        val url = info.linkUrl
        // The button is hidden unless both a label and a link are present. For example, a label
        // with an empty link still hides it.
        if (buttonText.isNullOrEmpty() || url.isNullOrEmpty()) {
            enterButton?.visibility = View.GONE
        } else {
            enterButton?.visibility = View.VISIBLE
        }
        // The player is added rather than replaced into clContent, tagged with its class name.
        BlessingVideoPlayerFragment.newInstance(info, isStartup = true)
            .let { fragment ->
                FragmentHelper.add(this, fragment, R.id.clContent, fragment.javaClass.name)
                    .commit()
            }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener =
            ClassUtils.parentFragmentOrActivityIsType(context, this, Listener::class.java)
    }

    override fun getTrackPageTitle(): String {
        return "数字人_启动场景"
    }

    interface Listener {
        fun onFinished()
        fun onError(t: Throwable)
    }
}
