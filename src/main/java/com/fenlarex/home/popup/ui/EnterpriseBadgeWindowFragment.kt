/*
 * Shows an enterprise commendation popup with a cover image, a sunlight image that keeps rotating
 * and two blinking stars. onViewCreated fills the texts from popupInfo, wires the close control,
 * posts an exposure event and wires the action button when popupInfo is present, and then starts
 * all three animations. The blink sets are kept in blinkSets so that a close click or view
 * destruction can cancel them. A close click also stops the rotation by clearing the view
 * animation. Tracking uses fgImg as the image field.
 */
package com.fenlarex.home.popup.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.PopClickEvent
import com.fenlarex.jalvitro.track.event.PopExposedEvent
import com.fenlarex.databinding.FragmentHomePopupBadgeWindowForEnterpriseBinding
import com.fenlarex.home.popup.entities.PopupInfo
import io.realm.Realm
import unnamed.EventPoster
import unnamed.PopupImageHelper

class EnterpriseBadgeWindowFragment : BasePopupDialogFragment() {
    private val sourceTag = "给到_首页"
    private val pageName = "企业发放表彰"

    /**
     * The delegate binds the layout inflated in onCreateView, so binding is only read while the
     * fragment has a view.
     */
    private val binding by viewBinding(FragmentHomePopupBadgeWindowForEnterpriseBinding::bind)

    /**
     * Holds every AnimatorSet that animateBlink starts. Each set restarts itself when it ends, so
     * these references are the only way to stop them. cancelBlinks empties the list.
     */
    private val blinkSets = mutableListOf<AnimatorSet>()

    companion object Factory {
        fun newInstance(popupInfo: PopupInfo): EnterpriseBadgeWindowFragment {
            val args = Bundle()
            val fragment = EnterpriseBadgeWindowFragment()
            args.putSerializable("popup.info", popupInfo)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headline.text = "祝贺 ${popupInfo?.title} 位"
        binding.content.text = popupInfo?.content
        binding.desc.text = "优秀同事获得表彰"
        binding.btnAction.text = popupInfo?.buttonName
        // A missing fgImg is passed to the loader as an empty string, together with
        // skipAnimConfig.
        AppImageLoader.loadWithConfig(binding.coverImage, popupInfo?.fgImg ?: "", AppImageLoader.skipAnimConfig)
        binding.ifvClose.setOnClickListener {
            onCloseClick()
        }
        val info = popupInfo
        // The exposure event and the button listener exist only when popupInfo is non-null. The
        // texts above are set either way through safe calls.
        if (info != null) {
            EventPoster.post(
                requireContext(), PopExposedEvent(
                    PopExposedEvent.Properties(
                        pageName,
                        info.fgImg,
                        info.linkUrl,
                        sourceTag
                    )
                )
            )
            binding.btnAction.setOnClickListener {
                PopupImageHelper.handlePopClick(
                    view.context,
                    sourceTag,
                    pageName,
                    info.fgImg,
                    info.linkUrl,
                    this
                )
            }
        }
        // 启动动画
        startRotation()
        // Both stars start in the same call, but star 2 gets a 1000 ms start delay that keeps its
        // blinks offset from star 1's.
        animateStar1()
        animateStar2()
    }

    /**
     * 点击关闭
     */
    private fun onCloseClick() {
        // Animations stop before dismissal. The rotation is a view Animation and is removed with
        // clearAnimation. The blinks are Animators, and only cancelBlinks stops them.
        stopAnimations()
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

    override fun onStart() {
        super.onStart()
        PopupImageHelper.makeDialogFullScreen(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_home_popup_badge_window_for_enterprise,
            container,
            false
        )
    }

    /**
     * 启动自转动画
     */
    private fun startRotation() {
        // The pivot is the view's centre, at 0.5 of its own width and height. One full turn every
        // 20000 ms is 18 degrees per second, repeated without end.
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 20000 // 动画时长（毫秒）
            repeatCount = Animation.INFINITE // 无限循环
            setInterpolator(Realm.getApplicationContext(), android.R.anim.linear_interpolator) // 匀速旋转
        }
        binding.ivSunlight.startAnimation(rotateAnimation)
    }

    /**
     * 启动星星动画
     */
    private fun animateStar1() {
        val imgView = binding.ivStar1
        animateBlink(imgView)
    }

    /**
     * 启动星星动画2
     */
    private fun animateStar2() {
        val imgView = binding.ivStar2
        animateBlink(imgView, 1000)
    }

    /**
     * 闪烁动画效果
     * @param view 星星
     * @param start 开始时间
     */
    private fun animateBlink(view: View, start: Long = 0) {
        // The start delay sits on the fade-in inside the set, so it applies on every replay. For
        // star 1 (0 ms), each cycle is 1000 ms of fade-in plus 1000 ms of fade-out, or 2000 ms.
        // Star 2 (1000 ms) waits a second each round, so its cycle is 3000 ms.
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            startDelay = start
            duration = 1000
        }
        val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
            duration = 1000
        }
        val set = AnimatorSet().apply {
            playSequentially(fadeIn, fadeOut)
        }
        // The set is recorded before it starts, so cancelBlinks can reach it even if teardown
        // happens right away.
        blinkSets.add(set)
        // 结束后重新开始，循环闪烁
        set.addListener(object : AnimatorListenerAdapter() {
            // AnimatorSet.cancel() also calls onAnimationEnd, so this restart would fire on cancel
            // as well. That is why cancelBlinks removes the listeners before cancelling.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                set.start()
            }
        })
        set.start()
    }

    /**
     * 停止动画
     */
    private fun stopAnimations() {
        binding.ivSunlight.clearAnimation()
        binding.ivStar1.clearAnimation()
        binding.ivStar2.clearAnimation()
        cancelBlinks()
    }

    private fun cancelBlinks() {
        blinkSets.forEach {
            it.removeAllListeners()
            it.cancel()
        }
        // Clearing the list makes a second call a no-op, for example a close click followed by
        // onDestroyView.
        blinkSets.clear()
    }

    override fun onDestroyView() {
        // This is called before super, so the sets are stopped while the fragment still holds its
        // view.
        cancelBlinks()
        super.onDestroyView()
    }

}
