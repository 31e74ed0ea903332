/*
 * Shows a congratulation popup with an image and three texts: name, content and signature.
 * popupInfo can override the colour of each text. Tapping the image or the receive-blessing button
 * calls PopupImageHelper.handlePopClick with the same arguments, and the close control dismisses
 * the popup and posts a close click event. This class requires popupInfo: every access uses !!, so
 * a null value throws when the view is created or when a handler runs.
 */
package com.fenlarex.home.popup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.jalvitro.track.event.PopClickEvent
import com.fenlarex.jalvitro.track.event.PopExposedEvent
import com.fenlarex.home.popup.entities.PopupInfo
import unnamed.EventPoster
import android.graphics.Color
import unnamed.PopupImageHelper

/**
 * 祝贺弹窗
 */
class ImageTextBlessingFragment : BasePopupDialogFragment() {
    private val sourceTag: String = "给到_首页"

    /**
     * This is a getter, not a stored value, so each event recomputes the name from whatever
     * popupInfo holds at that moment.
     */
    private val pageName: String
        get() = PopupImageHelper.buildBlessTrackName(popupInfo)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivImage = view.requireViewById<ImageView>(R.id.ivImage)
        val ivClose = view.requireViewById<TextView>(R.id.ifvClose)
        val userNameView = view.requireViewById<TextView>(R.id.userName)
        val contentView = view.requireViewById<TextView>(R.id.content)
        val signatureView = view.requireViewById<TextView>(R.id.signature)
        val receiveBlessingBtn = view.requireViewById<View>(R.id.receiveBlessingBtn)
        receiveBlessingBtn.setOnClickListener {
            onBlessingButtonClick(view)
        }
        ivClose.setOnClickListener {
            onCloseClick()
        }
        // Throws NullPointerException here if popupInfo is null. Everything below relies on info
        // being present.
        val info = popupInfo!!
        EventPoster.post(
            requireContext(),
            PopExposedEvent(
                PopExposedEvent.Properties(
                    pageName,
                    info.fgImg,
                    info.linkUrl,
                    sourceTag
                )
            )
        )
        // A null fgImg becomes an empty string before the image is loaded.
        PopupImageHelper
            .loadImageWithFallback(ivImage, info.fgImg ?: "")
        ivImage.setOnClickListener {
            onImageClick(view, info)
        }
        userNameView.text = info.title
        contentView.text = info.content
        signatureView.text = info.subTitle
        // Each colour is applied only when it is non-empty; otherwise the layout's colour stays.
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for strings it cannot parse.
        if (!info.titleColor.isNullOrEmpty()) {
            userNameView.setTextColor(
                Color.parseColor(
                    info.titleColor
                )
            )
        }
        if (!info.contentColor.isNullOrEmpty()) {
            contentView.setTextColor(
                Color.parseColor(
                    info.contentColor
                )
            )
        }
        if (!info.subTitleColor.isNullOrEmpty()) {
            signatureView.setTextColor(
                Color.parseColor(
                    info.subTitleColor
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        PopupImageHelper.makeDialogFullScreen(dialog)
    }

    /**
     * 点击图片
     * @param view
     * @param info
     */
    private fun onImageClick(view: View, info: PopupInfo) {
        // Makes the same call as onBlessingButtonClick, but uses the info captured when the view
        // was created instead of reading popupInfo again.
        PopupImageHelper.handlePopClick(
            view.context, sourceTag, pageName, info.fgImg, info.linkUrl, this
        )
    }

    /**
     * 接受祝福点击
     * @param view
     */
    private fun onBlessingButtonClick(view: View) {
        // Reads popupInfo again with !!. This cannot fail in practice, because onViewCreated has
        // already thrown if it was null.
        PopupImageHelper.handlePopClick(
            view.context, sourceTag, pageName,
            popupInfo!!.fgImg, popupInfo!!.linkUrl, this
        )
    }

    private fun onCloseClick() {
        // Dismisses first, then posts the event. Here the event fields read popupInfo with !!,
        // unlike the safe calls in the other popups' close handlers.
        dismiss()
        EventPoster.post(
            requireContext(), PopClickEvent(
                PopClickEvent.Properties(
                    pageName,
                    "关闭",
                    popupInfo!!.fgImg,
                    popupInfo!!.linkUrl,
                    sourceTag
                )
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_popup_img_text_window, container, false)
    }

    companion object Factory {

        fun newInstance(popupInfo: PopupInfo): ImageTextBlessingFragment {
            val args = Bundle()
            val fragment = ImageTextBlessingFragment()
            args.putSerializable("popup.info", popupInfo)
            fragment.arguments = args
            return fragment
        }

    }
}
