/*
 * Shows a home-page welfare popup as a full-screen dialog with a title, subtitle, foreground
 * image, action button and close control. Unlike the other image popup, it works from fgImg, and
 * the exposure event, close event, detail click and image load all use it together with linkUrl.
 * onViewCreated posts the exposure event and fills in the views from popupInfo. The button hands
 * off to PopupImageHelper.handlePopClick, and the close control dismisses the dialog, then logs a
 * click.
 */
package com.fenlarex.home.popup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.PopClickEvent
import com.fenlarex.jalvitro.track.event.PopExposedEvent
import com.fenlarex.home.popup.entities.PopupInfo

import unnamed.EventPoster
import unnamed.PopupImageHelper

class WelfareBlessingFragment : BasePopupDialogFragment() {
    private val popupType = "企业福利感知"
    private val pageSource = "给到_首页"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_home_popup_welfare_blessing, container, false)
    }

    override fun onStart() {
        super.onStart()
        PopupImageHelper.makeDialogFullScreen(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTitle: TextView = view.requireViewById(R.id.tvTitle)
        val tvDesc: TextView = view.requireViewById(R.id.tvDesc)
        val ivImage: ImageView = view.requireViewById(R.id.ivImage)
        val btnISee: TextView = view.requireViewById(R.id.btnISee)
        val ifvClose: TextView = view.requireViewById(R.id.ifvClose)

        ifvClose.setOnClickListener {onCloseClick(it)}

        // Skipped entirely when popupInfo is null, so only the close control has a listener.
        popupInfo?.let {
            EventPoster.post(
                appContext,
                PopExposedEvent(PopExposedEvent.Properties(popupType, it.fgImg, it.linkUrl, pageSource))
            )
            tvTitle.text = it.title
            // The description view shows subTitle here, not content as in the system notice.
            tvDesc.text = it.subTitle
            btnISee.text = it.buttonName

            // Loaded with the center-crop config and no placeholder; a null fgImg becomes an empty
            // string.
            AppImageLoader.loadWithConfig(ivImage, it.fgImg ?: "", AppImageLoader.centerCropConfig)

            // Only the button opens the detail; the image itself has no click listener.
            btnISee.setOnClickListener {v ->
                onDetailClick(view, it, v)
            }
        }
    }

    private fun onCloseClick(v:View) {
        dismiss()
        // Reports fgImg, matching the exposure event, and still posts with null fields when
        // popupInfo is missing.
        EventPoster.post(
            appContext,
            PopClickEvent(
                PopClickEvent.Properties(
                    popupType,
                    "关闭",
                    popupInfo?.fgImg,
                    popupInfo?.linkUrl,
                    pageSource
                )
            )
        )
    }


    private fun onDetailClick(
        view: View,
        info: PopupInfo,
        v: View
    ) {
        PopupImageHelper.handlePopClick(
            view.context,
            pageSource,
            popupType,
            info.fgImg,
            info.linkUrl,
            this
        )
    }

    companion object {
        fun newInstance(popupInfo: PopupInfo): WelfareBlessingFragment {
            val args = Bundle()
            val fragment = WelfareBlessingFragment()
            // Uses the same argument key and Serializable packing as the other popup fragments.
            args.putSerializable("popup.info", popupInfo)
            fragment.arguments = args
            return fragment
        }
    }
}
