/*
 * Shows a home-page system notice as a full-screen dialog with a title, a scrollable description,
 * an action button and a close control. It follows the same flow as the image popup. newInstance
 * stores the PopupInfo. onViewCreated fills in the texts and posts an exposure event. The close
 * control dismisses the dialog and logs a click, and the action button forwards to
 * PopupImageHelper.handlePopClick. Its events report the info's bgImg and linkUrl.
 */
package com.fenlarex.home.popup.ui

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fenlarex.R
import com.fenlarex.jalvitro.track.event.PopClickEvent
import com.fenlarex.jalvitro.track.event.PopExposedEvent
import com.fenlarex.home.popup.entities.PopupInfo

import unnamed.EventPoster
import unnamed.PopupImageHelper

class SystemNotificationFragment : BasePopupDialogFragment() {
    private val popupType = "系统通知"
    private val pageSource = "给到_首页"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_home_popup_system_notification, container, false)
    }

    override fun onStart() {
        super.onStart()
        PopupImageHelper.makeDialogFullScreen(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTitle: TextView = view.requireViewById(R.id.tvTitle)
        val tvDesc: TextView = view.requireViewById(R.id.tvDesc)
        val btnISee: TextView = view.requireViewById(R.id.btnISee)
        val ifvClose: TextView = view.requireViewById(R.id.ifvClose)
        ifvClose.setOnClickListener { v ->
            onCloseClick(v)
        }
        // With a null popupInfo, the texts stay as the layout sets them, no exposure event is
        // posted and the action button gets no listener.
        popupInfo?.let {
            EventPoster.post(
                appContext,
                PopExposedEvent(PopExposedEvent.Properties(popupType, it.bgImg, it.linkUrl, pageSource))
            )
            tvTitle.text = it.title
            tvDesc.text = it.content
            // Lets the description scroll inside its own view when the content is longer than the
            // space the layout gives it.
            tvDesc.movementMethod = ScrollingMovementMethod.getInstance()
            btnISee.text = it.buttonName
            // This handler does not call dismiss itself; it only passes this fragment, with the
            // image and link, to handlePopClick.
            btnISee.setOnClickListener { v ->
                onDetailClick(view, it, v)
            }
        }
    }


    private fun onCloseClick(v: View) {
        dismiss()
        // Posted after dismiss. The safe calls mean a missing popupInfo still produces a close
        // event with a null image and link.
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
        fun newInstance(popupInfo: PopupInfo): SystemNotificationFragment {
            val args = Bundle()
            val fragment = SystemNotificationFragment()
            // Uses the same argument key and Serializable packing as the other popup fragments in
            // this package.
            args.putSerializable("popup.info", popupInfo)
            fragment.arguments = args
            return fragment
        }
    }
}
