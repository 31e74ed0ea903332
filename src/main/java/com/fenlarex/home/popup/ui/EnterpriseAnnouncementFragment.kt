/*
 * Shows a full-screen enterprise announcement popup whose title, subtitle and button label come
 * from the inherited popupInfo. When the view is created it posts one exposure event. The button
 * passes the click to PopupImageHelper.handlePopClick, and the close control dismisses the popup
 * and posts a close click event. Every event carries the same pageName and sourceTag and uses
 * bgImg as its image field. If popupInfo is null, no text is set, no exposure is posted and the
 * button gets no listener, but closing still works.
 */
package com.fenlarex.home.popup.ui

import android.os.Bundle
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

class EnterpriseAnnouncementFragment : BasePopupDialogFragment() {

    companion object Factory {
        /**
         * Stores popupInfo in the arguments Bundle under "popup.info", the same key every popup
         * factory here uses. PopupInfo has to be Serializable for putSerializable to accept it.
         */
        fun newInstance(popupInfo: PopupInfo): EnterpriseAnnouncementFragment {
            val args = Bundle()
            val fragment = EnterpriseAnnouncementFragment()
            args.putSerializable("popup.info", popupInfo)
            fragment.arguments = args
            return fragment
        }
    }

    private val sourceTag = "给到_首页"
    private val pageName = "企业公告"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTitle = view.requireViewById<TextView>(R.id.tvTitle)
        val tvDesc = view.requireViewById<TextView>(R.id.tvDesc)
        val btnISee = view.requireViewById<TextView>(R.id.btnISee)
        val ivClose = view.requireViewById<TextView>(R.id.ifvClose)
        ivClose.setOnClickListener { onCloseClick() }
        val info = popupInfo
        // Copying popupInfo into a local val keeps the smart cast valid. The click lambda then
        // captures this info instead of reading the property again.
        if (info != null) {
            EventPoster.post(
                requireContext(), PopExposedEvent(
                    PopExposedEvent.Properties(
                        pageName,
                        info.bgImg,
                        info.linkUrl,
                        sourceTag
                    )
                )
            )
            tvTitle.text = info.title
            tvDesc.text = info.subTitle
            btnISee.text = info.buttonName
            btnISee.setOnClickListener {
                PopupImageHelper.handlePopClick(
                    view.context,
                    sourceTag,
                    pageName,
                    info.bgImg,
                    info.linkUrl,
                    this
                )
            }
        }
    }

    /**
     * 点击关闭
     */
    private fun onCloseClick() {
        // The event is posted after dismiss(). Its image and link use safe calls, so a null
        // popupInfo still produces a close event, with null in those fields.
        dismiss()
        EventPoster.post(
            requireContext(), PopClickEvent(
                PopClickEvent.Properties(
                    pageName,
                    "关闭",
                    popupInfo?.bgImg,
                    popupInfo?.linkUrl,
                    sourceTag
                )
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so the full-screen setting is applied again each time the
        // dialog becomes visible.
        PopupImageHelper.makeDialogFullScreen(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.fragment_home_popup_enterprise_announcement, container, false
    )
}
