/*
 * Shows a home-page operation popup as a full-screen dialog with one remote image and a close
 * control, and posts exposure and click events for it. newInstance puts a PopupInfo into the
 * arguments. onViewCreated reads popupInfo, posts the exposure event, loads the image and caps its
 * height. A tap then goes either to onCloseClick, which dismisses the dialog and logs a close
 * click, or to onDetailClick, which passes the image and link to PopupImageHelper. Every event
 * carries the same popup type and page source.
 */
package com.fenlarex.home.popup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.PopClickEvent
import com.fenlarex.jalvitro.track.event.PopExposedEvent
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.fenlarex.home.popup.entities.PopupInfo

import unnamed.EventPoster
import unnamed.PopupImageHelper

class OperationWindowFragment : BasePopupDialogFragment() {
    /**
     * Passed as the popup type in every exposure and click event this fragment posts.
     */
    private val popupType = "运营弹窗"
    private val pageSource = "给到_首页"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_home_popup_operate_window, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the full-screen setup is applied again each time the dialog
        // becomes visible.
        PopupImageHelper.makeDialogFullScreen(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivImage: ImageView = view.requireViewById(R.id.ivImage)
        val ifvClose: TextView = view.requireViewById(R.id.ifvClose)

        ifvClose.setOnClickListener {
            onCloseClick(it)
        }

        // When popupInfo is null, this whole block is skipped: no exposure event is posted and the
        // image gets no tap listener, so only the close control works.
        popupInfo?.let {
            EventPoster.post(
                appContext,
                PopExposedEvent(PopExposedEvent.Properties(popupType, it.bgImg, it.linkUrl, pageSource))
            )
            // A null bgImg becomes an empty string so the loader always gets a String; the mipmap
            // resource is the placeholder.
            AppImageLoader.loadWithPlaceholder(
                ivImage.context,
                ivImage,
                it.bgImg ?: "",
                R.mipmap.image_show_windows_empty
            )

            // Cap the image height to a 275:314 frame that is 74% of the screen width
            val layoutParams = ivImage.layoutParams as ConstraintLayout.LayoutParams
            val itemWidth = (ScreenUtils.getInstance().getScreenWidth(view.context) * 0.74f)
            // For a screen 1080 px wide, itemWidth is 799.2 and the height is 799.2 × 314 / 275 ≈
            // 912.5, which toInt truncates to 912.
            val itemHeight: Int = (itemWidth * 314 / 275).toInt()
            layoutParams.matchConstraintMaxHeight = itemHeight

            ivImage.setOnClickListener { v ->
                onDetailClick(view, it, v)
            }
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
        // The dialog is dismissed before the event is posted. The safe calls mean a close event is
        // still logged, with a null image and link, when popupInfo is missing.
        EventPoster.post(
            appContext,
            PopClickEvent(
                PopClickEvent.Properties(
                    popupType,
                    "关闭",
                    popupInfo?.bgImg,
                    popupInfo?.linkUrl,
                    pageSource
                )
            )
        )
    }


    private fun onDetailClick(
        view: View,
        it: PopupInfo,
        v: View
    ) {
        // Gets the same page source, type, image and link as the exposure event, plus this
        // fragment.
        PopupImageHelper.handlePopClick(
            view.context,
            pageSource,
            popupType,
            it.bgImg,
            it.linkUrl,
            this
        )
    }

    companion object {
        fun newInstance(popupInfo: PopupInfo): OperationWindowFragment {
            val args = Bundle()
            val fragment = OperationWindowFragment()
            // Stored as a Serializable argument, so the info stays in the arguments bundle when
            // the system recreates the fragment; PopupInfo must therefore be Serializable.
            args.putSerializable("popup.info", popupInfo)
            fragment.arguments = args
            return fragment
        }
    }
}
