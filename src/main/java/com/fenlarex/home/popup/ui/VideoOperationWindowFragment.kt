/*
 * Shows a home-page operation popup that plays a video in a child player fragment inside a
 * full-screen dialog. onViewCreated wires the close control first and stops if the info has no
 * video URL. Otherwise it posts the exposure event and builds a VideoPlayerFragment from the cover
 * image and video URL. It then passes the player to PopupImageHelper.setupMuteButton and commits
 * it into the videoView container. Unlike the other popups, popupInfo is read here without null
 * checks. Taps on the container go to handlePopClick, and the close control dismisses the dialog
 * and logs a click.
 */
package com.fenlarex.home.popup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.fenlarex.R
import com.fenlarex.jalvitro.track.event.PopClickEvent
import com.fenlarex.jalvitro.track.event.PopExposedEvent
import com.fenlarex.jalvitro.video.VideoPlayerFragment
import com.fenlarex.home.popup.entities.PopupInfo

import unnamed.EventPoster
import unnamed.FragmentHelper
import unnamed.PopupImageHelper

class VideoOperationWindowFragment : BasePopupDialogFragment() {
    private val popupType = "运营弹窗"
    private val pageSource = "给到_首页"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_home_popup_operate_window_video, container, false)
    }

    override fun onStart() {
        super.onStart()
        PopupImageHelper.makeDialogFullScreen(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val videoView: FrameLayout = view.requireViewById(R.id.videoView)
        val ifvClose: TextView = view.requireViewById(R.id.ifvClose)

        ifvClose.setOnClickListener {
            onCloseClick(it)
        }

        // A null or empty video URL ends setup here. The close button still works, but no exposure
        // event is posted, no player is added and the container gets no tap listener.
        if (popupInfo.videoUrl.isNullOrEmpty()) return

        EventPoster.post(
            appContext, PopExposedEvent(
                PopExposedEvent.Properties(
                    popupType,
                    popupInfo.bgImg,
                    popupInfo.linkUrl,
                    pageSource
                )
            )
        )
        // By this point videoUrl is non-empty, so the empty-string fallback only covers the
        // nullable type.
        val videoFragment = VideoPlayerFragment
            .newInstance(popupInfo.bgImg, popupInfo.videoUrl ?: "", true, true)
        // Set up with the player before the transaction below is committed.
        PopupImageHelper.setupMuteButton(view, popupInfo, videoFragment, true)
        // The returned transaction is committed here, placing the player in the videoView
        // container with its class name as the tag.
        FragmentHelper.placeChildFragment(this, videoFragment, R.id.videoView, videoFragment.javaClass.name).commit()

        // The listener is on the FrameLayout container that hosts the player, and is set only when
        // a video URL is present.
        videoView.setOnClickListener { onDetailClick(view, it) }

    }

    private fun onCloseClick(v: View) {
        dismiss()

        EventPoster.post(
            appContext, PopClickEvent(
                PopClickEvent.Properties(
                    popupType,
                    "关闭",
                    popupInfo.bgImg,
                    popupInfo.linkUrl,
                    pageSource
                )
            )
        )
    }

    /**
     * Reads image and link straight from popupInfo rather than taking the info as a parameter.
     */
    private fun onDetailClick(view: View, v: View) {
        PopupImageHelper.handlePopClick(
            view.context,
            pageSource,
            popupType,
            popupInfo.bgImg,
            popupInfo.linkUrl,
            this
        )
    }

    companion object {
        fun newInstance(popupInfo: PopupInfo): VideoOperationWindowFragment {
            val args = Bundle()
            val fragment = VideoOperationWindowFragment()
            // Uses the same argument key as the other popup fragments.
            args.putSerializable("popup.info", popupInfo)
            fragment.arguments = args
            return fragment
        }
    }
}
