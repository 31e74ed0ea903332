/*
 * Plays a full-screen Lottie blessing animation chosen by mPopupInfo.blessType, with a matching
 * sound, and reveals a clickable mask only after playback passes a point set for each type. Types
 * 3, 4 and 5 each select an asset folder, a sound, the mask's width percent and bottom margin, and
 * a progress threshold. Any other value sets none of these, so no animation is loaded and the mask
 * stays hidden. lottieHelper follows the fragment's pause, resume and destroy, and onViewCreated
 * finishes all setup before calling playAnimation.
 */
package com.fenlarex.home.popup.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.fenlarex.R
import com.fenlarex.jalvitro.track.event.PopClickEvent
import com.fenlarex.jalvitro.track.event.PopExposedEvent
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.home.popup.entities.PopupInfo

import unnamed.EventPoster
import unnamed.LottieHelper
import unnamed.PopupImageHelper
import unnamed.PopupTextDelegate
import unnamed.TryAgainHelper
import unnamed.ValueConverter

/** 节日祝福 Lottie 动画弹窗（新年/端午/中秋）。
 */
class DotLottieAnimFragment : BasePopupDialogFragment() {

    private val pageSource = "给到_首页"
    /**
     * Owns the sound playback; it is paused, resumed and released in step with the fragment
     * lifecycle.
     */
    private val lottieHelper = LottieHelper()
    private val tryAgain = TryAgainHelper()

    companion object {

        fun newInstance(info: PopupInfo): DotLottieAnimFragment {
            return DotLottieAnimFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_INFO, info) }
            }
        }
    }

    /**
     * Recomputed from mPopupInfo on every read rather than stored.
     */
    private val eventName: String get() = PopupImageHelper.buildBlessTrackName(mPopupInfo)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home_popup_dot_lottie_anim, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        lottieHelper.release()
    }
    override fun onPause() {
        super.onPause()
        lottieHelper.pause()
    }

    override fun onResume() {
        super.onResume()
        lottieHelper.resume()
    }


    override fun onStart() {
        super.onStart()

        PopupImageHelper.makeDialogFullScreen(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val animationView = view.requireViewById<LottieAnimationView>(R.id.animation_view)
        // Runs before bindTryAgain, which receives the same lottieHelper as its background music.
        playBlessSound(view)
        tryAgain.bindTryAgain(
            view = view,
            animationView = animationView,
            backgroundMusic = lottieHelper,
            popupInfo = mPopupInfo
        )
        val maskView = view.requireViewById<View>(R.id.maskView)

        // Hidden at first; the update listener below makes it visible and never hides it again.
        maskView.visibility=View.GONE
        // 动画播放到指定进度后显示可点击区域
        animationView.addAnimatorUpdateListener { animation ->
            LogUtil.d("GuanaiTextDelegate", "animationView progress = ${animation.animatedValue}")
                // Example: with blessType 4 the mask appears on the first frame whose value is at
                // least 0.5831306 and stays visible on every later frame; types other than 3, 4
                // and 5 never match.
                if (mPopupInfo.blessType == 4) {
                    if (animation.animatedValue as Float>=0.5831306){
                        maskView.visibility=View.VISIBLE
                    }
                }else if(mPopupInfo.blessType == 5){
                    if (animation.animatedValue as Float>=0.933172){
                        maskView.visibility=View.VISIBLE
                    }
                }else if(mPopupInfo.blessType == 3){
                    if (animation.animatedValue as Float>=0.48865086){
                        maskView.visibility=View.VISIBLE
                    }
                }
        }
        maskView.setOnClickListener {
            PopupImageHelper.handlePopClick(
                view.context, pageSource, eventName, mPopupInfo.fgImg, mPopupInfo.linkUrl, this
            )
        }
        // Mutates the mask's ConstraintLayout params in place; for example, blessType 5 gives a
        // width of 54% and a bottom margin of ValueConverter.scaleRound(72.0).
        val lp = maskView.layoutParams as ConstraintLayout.LayoutParams
        when (mPopupInfo.blessType) {
            5 -> {
                lp.matchConstraintPercentWidth = 0.54f
                lp.bottomMargin= ValueConverter.scaleRound(72.0)
                animationView.setImageAssetsFolder("zhongqiu/images/")
                animationView.setAnimation("zhongqiu/data.json")
            }
            4 -> {
                animationView.setImageAssetsFolder("duanwu/images/")
                animationView.setAnimation("duanwu/data.json")
                lp.matchConstraintPercentWidth = 0.62f
                lp.bottomMargin=ValueConverter.scaleRound(30.0)
            }
            3 -> {
                animationView.setImageAssetsFolder("xinnian/images/")
                animationView.setAnimation("xinnian/data.json")
                lp.matchConstraintPercentWidth = 0.62f
                lp.bottomMargin=ValueConverter.scaleRound(85.0)
            }
        }
        // Every font request returns Typeface.DEFAULT, so text layers render without bundled font
        // files.
        animationView.setFontAssetDelegate(object : FontAssetDelegate() {
            override fun fetchFont(fontFamily: String?): Typeface {
                return Typeface.DEFAULT
            }

            override fun fetchFont(fontFamily: String?, fontStyle: String?, fontName: String?): Typeface {
                return Typeface.DEFAULT
            }
        })
        val ifvClose=view.requireViewById<TextView>(R.id.ifvClose)
        // Dismisses first, then reports the close with bgImg, while the mask click above passes
        // fgImg.
        ifvClose.setOnClickListener {
            dismiss()
            EventPoster.post(
                mContext,
                PopClickEvent(
                    PopClickEvent.Properties(
                        eventName, "关闭", mPopupInfo.bgImg, mPopupInfo.linkUrl, pageSource
                    )
                )
            )
        }
        val info = mPopupInfo
        // Posted once per view creation, after the listeners are wired and before playback starts.
        EventPoster.post(
            mContext,
            PopExposedEvent(
                PopExposedEvent.Properties(
                    eventName, info.bgImg, info.linkUrl, pageSource
                )
            )
        )
        // The text delegate is set before playAnimation, so the first frame already shows the text
        // built from info.
        animationView.setTextDelegate(PopupTextDelegate(animationView, info))
        animationView.playAnimation()
    }

    // blessType：4 端午，5 中秋，3 新年
    private fun playBlessSound(view: View) {

        // Each known type plays its own raw sound through lottieHelper; other values start no
        // sound here.
        when (mPopupInfo.blessType) {
            4 -> {
                lottieHelper.playSound(view.context, view, R.raw.duanwu_sound, mPopupInfo)
            }
            5 -> {
                lottieHelper.playSound(view.context, view, R.raw.zhongqiu_sound, mPopupInfo)
            }
            3 -> {
                lottieHelper.playSound(view.context, view, R.raw.xinnian_sound, mPopupInfo)
            }
            else -> {
            }
        }
    }

}
