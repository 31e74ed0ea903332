/*
 * Shows a full-screen badge popup with a fixed congratulation title, a description from content, a
 * badge image and a decorative ribbon. Two looping animations run on the sun and light images. The
 * close button and the action button are wired separately: close clears the sun animation,
 * dismisses the dialog and posts a click event. The action button delegates to
 * PopupImageHelper.handlePopClick. An exposure event is posted before the views are filled.
 */
package com.fenlarex.home.popup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.PopClickEvent
import com.fenlarex.jalvitro.track.event.PopExposedEvent
import com.fenlarex.home.popup.entities.PopupInfo

import unnamed.EventPoster
import unnamed.PopupImageHelper

/**
 * 关爱徽章弹窗。
 * 标题固定"祝贺荣获"，描述来自 content，点击按钮交由 PopupImageHelper 处理。
 */
class BadgeWindowFragment : BasePopupDialogFragment() {
    companion object {
        fun newInstance(info: PopupInfo): BadgeWindowFragment {
            return BadgeWindowFragment().apply {
                arguments = Bundle().apply { putSerializable(BasePopupDialogFragment.ARG_INFO, info) }
            }
        }
    }

    private val pageSource = "给到_首页"
    private val badgeName = "关爱徽章"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home_popup_badge_window, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Window sizing is delegated to the shared helper, called after super.onStart has made the
        // dialog available.
        PopupImageHelper.makeDialogFullScreen(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTitle = view.requireViewById<TextView>(R.id.tvTitle)
        val tvDesc = view.requireViewById<TextView>(R.id.tvDesc)
        val ivBadge = view.requireViewById<ImageView>(R.id.ivBadge)
        val btnISee = view.requireViewById<TextView>(R.id.btnISee)
        val ivSun = view.requireViewById<ImageView>(R.id.ivSun)
        val ifvClose=view.requireViewById<TextView>(R.id.ifvClose)
        // Posting defers the start until the view is attached, so the animation begins after the
        // first layout pass.
        ivSun.post {
            startSunRotation(ivSun)
        }
        val ivLight=view.requireViewById<ImageView>(R.id.ivLight)
        ivLight.post {
            startLightTranslation(ivLight)
        }
        // Wired before the info lookup below, so the close button gets its listener independently
        // of the rest of the setup.
        ifvClose.setOnClickListener {
            // Stops the endless sun rotation before the dialog is dismissed.
            ivSun.clearAnimation()
            dismiss()
            EventPoster.post(
                view.context,
                PopClickEvent(
                    PopClickEvent.Properties(
                        badgeName,
                        "关闭",
                        mPopupInfo?.fgImg,
                        mPopupInfo?.linkUrl,
                        pageSource
                    )
                )
            )
        }
        val ivnanim=view.requireViewById<ImageView>(R.id.ivAnim)
        val info = mPopupInfo ?: return
        EventPoster.post(
            requireContext(),
            PopExposedEvent(
                PopExposedEvent.Properties(badgeName, info.fgImg, info.linkUrl, pageSource)
            )
        )

        tvTitle.text = "祝贺荣获"
        tvDesc.text = info.content

        btnISee.text = info.buttonName

        // Uses skipAnimConfig, whereas the auth popup uses centerCropConfig; a null fgImg is
        // passed as an empty string.
        AppImageLoader.instance.loadWithConfig(
            ivBadge,
            info.fgImg ?: "",
            AppImageLoader.instance.skipAnimConfig
        )

        btnISee.setOnClickListener {
            PopupImageHelper.handlePopClick(
                view.context, pageSource, badgeName, info.fgImg, info.linkUrl, this
            )
        }

        // Glide is bound to the view, so the ribbon load follows the lifecycle of the screen that
        // holds that view.
        Glide.with(view)
            .load(R.drawable.home_popup_badge_ribbon)
            .into(ivnanim)
    }

    fun startSunRotation(ivSunView: View) {
        val rotateAnimation = android.view.animation.AnimationUtils.loadAnimation(requireContext(), R.anim.anim_red_ring_rotate)
        // Setting INFINITE overrides any repeat count in the anim resource, so the rotation runs
        // until clearAnimation is called.
        rotateAnimation.repeatCount = android.view.animation.Animation.INFINITE
        ivSunView.startAnimation(rotateAnimation)
    }
    fun startLightTranslation(ivLightView: View) {
        val rotateAnimation = android.view.animation.AnimationUtils.loadAnimation(requireContext(), R.anim.anim_yellow_light_translate)
        // Same pattern as startSunRotation: the loaded translation is made to repeat forever.
        rotateAnimation.repeatCount = android.view.animation.Animation.INFINITE
        ivLightView.startAnimation(rotateAnimation)
    }
}
