/*
 * Base popup for an operations image that can also carry a video; ImageBlessingFragment extends it
 * and overrides only pageName. onViewCreated posts an exposure event and loads fgImg. When
 * videoUrl is non-empty it also shows the video container, adds a VideoPlayerFragment into it and
 * sets up a mute button. Taps on the image or the video area go to handlePopClick, and the close
 * control dismisses the popup and posts a close event, with pageName and sourceTag on every event.
 * popupInfo must be non-null when the view is created.
 */
package com.fenlarex.home.popup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.jalvitro.track.event.PopClickEvent
import com.fenlarex.jalvitro.track.event.PopExposedEvent
import com.fenlarex.jalvitro.video.VideoPlayerFragment
import com.fenlarex.home.popup.entities.PopupInfo
import unnamed.EventPoster
import unnamed.FragmentHelper
import unnamed.PopupImageHelper

open class ImgWindowFragment : BasePopupDialogFragment() {
    private val defaultPageName = "运营弹窗"
    /**
     * Open so that a subclass can change only the tracking name. Every event here reads it through
     * this getter, so an override reaches exposure, click and close events alike.
     */
    open val pageName: String
        get() {
            return defaultPageName
        }
    private val sourceTag = "给到_首页"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivImage = view.requireViewById<ImageView>(R.id.ivImage)
        val videoView = view.requireViewById<FrameLayout>(R.id.videoView)
        val ivClose = view.requireViewById<TextView>(R.id.ifvClose)
        ivClose.setOnClickListener {
            onCloseClick()
        }
        // Throws if popupInfo is null. The close handler still uses safe calls and does not depend
        // on this.
        val info = popupInfo!!
        EventPoster.post(
            requireContext(), PopExposedEvent(
                PopExposedEvent.Properties(
                    pageName, info.fgImg,
                    info.linkUrl, sourceTag
                )
            )
        )
        PopupImageHelper.loadImageWithSizedFallback(
            ivImage,
            info.fgImg ?: ""
        )
        ivImage.setOnClickListener {
            onImageClick(view, info)
        }

        // 视频区域
        if (!info.videoUrl.isNullOrEmpty()) {
            // popupInfo is read again here with !!. The ?: "" only satisfies the type, because
            // videoUrl was just found non-empty.
            val videoFragment = VideoPlayerFragment.newInstance(
                popupInfo!!.fgImg,
                popupInfo!!.videoUrl ?: "", true, true
            )
            videoView.visibility = View.VISIBLE
            PopupImageHelper.setupMuteButton(
                view, info, videoFragment,
                true
            )
            // The fragment's class name is used as the transaction tag, so every video player
            // added this way shares one tag.
            val tag = videoFragment.javaClass.name
            FragmentHelper.add(
                this,
                videoFragment,
                R.id.videoView,
                tag
            ).commit()
            // A tap on the video area is tracked and handled exactly like a tap on the image.
            videoView.setOnClickListener {
                onVideoClick(view, info)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        PopupImageHelper.makeDialogFullScreen(dialog)
    }

    /**
     * 点击视频
     * @param view
     */
    private fun onVideoClick(view: View, info: PopupInfo) {
        PopupImageHelper.handlePopClick(
            view.context, sourceTag, pageName,
            info.fgImg, info.linkUrl, this
        )
    }

    private fun onCloseClick() {
        dismiss()
        EventPoster.post(
            requireContext(), PopClickEvent(
                PopClickEvent.Properties(
                    pageName,
                    "关闭",
                    popupInfo?.fgImg,
                    popupInfo?.linkUrl,
                    sourceTag
                )
            )
        )
    }

    /**
     * 点击图片
     * @param view
     * @param info
     */
    private fun onImageClick(view: View, info: PopupInfo) {
        PopupImageHelper.handlePopClick(
            view.context, sourceTag, pageName,
            info.fgImg, info.linkUrl, this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_popup_img_window, container, false)
    }

    companion object Factory {

        /**
         * Returns the base class with the default page name. Subclasses such as
         * ImageBlessingFragment have their own factory.
         */
        fun newInstance(popupInfo: PopupInfo): ImgWindowFragment {
            val args = Bundle()
            val fragment = ImgWindowFragment()
            args.putSerializable("popup.info", popupInfo)
            fragment.arguments = args
            return fragment
        }

    }
}
