/*
 * Shows a centered popup whose title, description, button text and image all come from the
 * PopupInfo that the base class read from arguments. newInstance packs the info under the base
 * class's key. onViewCreated posts an exposure event, fills the views and routes the button to
 * PopupImageHelper.handlePopClick together with this fragment. onStart then styles the window so
 * that it cannot be cancelled from outside.
 */
package com.fenlarex.home.popup.ui

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.PopExposedEvent
import com.fenlarex.home.popup.entities.PopupInfo

import unnamed.EventPoster
import unnamed.PopupImageHelper

/**
 * 助理号授权弹窗。
 * 标题、描述与按钮文案来自 PopupInfo，点击按钮交由 PopupImageHelper 处理。
 */
class AuthAssistantFragment : BasePopupDialogFragment() {
    companion object {
        /**
         * Stores info under ARG_INFO so BasePopupDialogFragment.onAttach can restore it; fragment
         * arguments are kept when the system recreates the fragment.
         */
        fun newInstance(info: PopupInfo): AuthAssistantFragment {
            return AuthAssistantFragment().apply {
                arguments = Bundle().apply { putSerializable(BasePopupDialogFragment.ARG_INFO, info) }
            }
        }
    }

    private val pageSource = "给到_首页"
    private val eventName = "助理号授权"
    /**
     * An extra listener called in onDismiss after the base class's own dismiss callback; when it
     * is null nothing extra runs.
     */
    var dismissListener2: DialogInterface.OnDismissListener? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home_popup_auth_assistant, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super.onDismiss, so the base onDismissCallback always fires before this
        // listener.
        dismissListener2?.onDismiss(dialog)
    }


    override fun onStart() {
        super.onStart()

        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // A fully transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        val drawable = ColorDrawable()
        drawable.color = 0x00000000
        window.setBackgroundDrawable(drawable)
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        // Together these calls make the dialog ignore outside taps and the back key, so it closes
        // only when code dismisses it.
        dialog.setCanceledOnTouchOutside(false);//点外部不消失
        dialog.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTitle = view.requireViewById<TextView>(R.id.tvTitle)
        val tvDesc = view.requireViewById<TextView>(R.id.tvDesc)
        val ivImage = view.requireViewById<ImageView>(R.id.ivImage)
        val btnISee = view.requireViewById<TextView>(R.id.btnISee)
        val info = mPopupInfo ?: return

        // Posted on every view creation, so a recreated view reports another exposure.
        EventPoster.post(
            view.context,
            PopExposedEvent(
                PopExposedEvent.Properties(
                    eventName,
                    info.fgImg,
                    info.linkUrl,
                    pageSource
                )
            )
        )


        tvTitle.text = info.title
        tvDesc.text = info.content

        btnISee.text = info.buttonName

        // A null fgImg is passed as an empty string rather than skipping the load.
        AppImageLoader.instance.loadWithConfig(
            ivImage,
            info.fgImg ?: "",
            AppImageLoader.instance.centerCropConfig
        )

        btnISee.setOnClickListener {
            PopupImageHelper.handlePopClick(
                view.context, pageSource, eventName, info.fgImg, info.linkUrl, this
            )
        }
    }
}
