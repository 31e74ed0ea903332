/*
 * Shows a full-screen popup that plays a staged envelope animation and then reveals a blessing
 * letter. In the entry stage, GIFs play, a light rotates and a middle card bounces. A vertical
 * drag over the gesture area then slides the card off screen and plays the ribbon, badge and
 * letter-opening effects. BlessingPopup holds the text and button, and its muted state follows
 * AnimHelper's mute callback. Each animator is kept in a field so lifecycle callbacks and the
 * reset path can stop it. onViewCreated binds every view first, then wires gestures, and only then
 * starts the entry animation.
 */
package com.fenlarex.home.popup.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.os.Bundle
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.fenlarex.R
import com.fenlarex.jalvitro.track.event.PopClickEvent
import com.fenlarex.jalvitro.track.event.PopExposedEvent
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.home.popup.entities.PopupInfo
import kotlin.math.abs
import unnamed.AnimHelper
import unnamed.BlessingPopup
import unnamed.EventPoster
import unnamed.GifLoader
import unnamed.MuteListener
import unnamed.PopupImageHelper

class JobBlessingFragment : BasePopupDialogFragment() {

    /**
     * The same fixed source label goes to the exposure event, the close-click event and
     * handlePopClick, so all three report the same origin.
     */
    private val source = "给到_首页"

    private val textHelper = BlessingPopup()
    private val animHelper = AnimHelper()

    private lateinit var ivLetterOpened: ImageView
    private lateinit var envelopeOpenedCard: View
    private lateinit var ivLetterRibbon: ImageView
    private lateinit var ivLetterEdge: View
    private lateinit var ivLetterBadge: ImageView
    private lateinit var ivJobEntryAnim: ImageView
    private lateinit var openLetterAnim: ImageView
    private lateinit var ivLight: ImageView
    private lateinit var ivWords: ImageView
    private lateinit var ivStarLeft: ImageView
    private lateinit var ivStarRight: ImageView
    private lateinit var ivStar: ImageView
    /**
     * Each of these stays null until its animation is first started; the safe-call cancels
     * elsewhere rely on that.
     */
    private var rotationAnimator: ObjectAnimator? = null
    private var scaleAnimatorSet: AnimatorSet? = null
    private var glowAnimator: ObjectAnimator? = null
    private var slideAnimator: ObjectAnimator? = null
    private var bounceAnimator: ObjectAnimator? = null
    private lateinit var envelopeCard: View
    private lateinit var middleLetterCard: View
    private lateinit var gestureDetector: GestureDetector
    private lateinit var gestureDetectorView: View
    /**
     * Running total of vertical scroll in pixels, reset to zero once the threshold fires. For
     * example, three scroll steps with distanceY 120 give -360, whose absolute value passes 300.
     */
    private var dragOffset = 0f

    // ========== 内容绑定 ==========

    private fun setupContent(view: View) {
        // orEmpty turns a null content or subTitle into an empty string before binding. The button
        // callback passes this fragment to handlePopClick along with the page name and link.
        textHelper.bind(
            view = view,
            content = popupInfo.content.orEmpty(),
            title = popupInfo.subTitle.orEmpty(),
            btnCallback = {
                LogUtil.d("点击按钮，跳转到入职祝福页面")
                PopupImageHelper.handlePopClick(
                    view.context, source, buildPageName(),
                    popupInfo.fgImg, popupInfo.linkUrl, this
                )
            },
            popupInfo = popupInfo
        )
        // The retry action rewinds the whole popup to its entry stage instead of only resetting
        // the text.
        textHelper.setRetryCallback { resetToEntryState() }
        startBlessingText()
    }

    private fun startBlessingText() {
        // Copies AnimHelper's current mute flag into the text helper. It also runs from the mute
        // listener, so the text follows later mute toggles.
        textHelper.setMuted(animHelper.isMuted)
    }

    private fun stopTextAnim() {
        // Runs when the letter-opening GIF ends, restoring the text content.
        textHelper.restoreContent()
    }

    /** 恢复到进门动画初始状态 */
    private fun resetToEntryState() {
        // 隐藏已拆信内容
        envelopeOpenedCard.visibility = View.GONE
        // Undoes the visibility changes made by slideOutMiddleCard and its end listener.
        ivLetterOpened.visibility = View.GONE

        // 恢复进门动画可见性
        ivJobEntryAnim.visibility = View.VISIBLE
        openLetterAnim.visibility = View.VISIBLE
        ivWords.visibility = View.VISIBLE
        ivStar.visibility = View.VISIBLE

        // 恢复中间卡片位置
        middleLetterCard.translationY = 0f

        // 重新播放进门动画
        startEntryAnim()
        // The text views are reset after the entry animation has been restarted.
        textHelper.resetViews()
        // Cancels whichever bounce animator the field holds at this moment; the entry GIF's end
        // callback assigns a fresh one.
        bounceAnimator?.cancel()
    }

    // ========== 动画管理 ==========

    fun cancelAnimators() {
        // Called from onDestroy; each cancel is a no-op when that animation was never started.
        bounceAnimator?.cancel()
        scaleAnimatorSet?.cancel()
        glowAnimator?.cancel()
        rotationAnimator?.cancel()
    }

    fun rotateView(
        view: View,
        duration: Long = 1000,
        startAngle: Float = 0f,
        endAngle: Float = 360f,
        repeatCount: Int = 0,
        interpolator: TimeInterpolator = LinearInterpolator()
    ) {
        // Each call cancels the previous rotation before replacing the stored reference.
        // scaleView replaces scaleAnimatorSet without cancelling it.
        rotationAnimator?.cancel()
        // The "rotation" property name is resolved against View.setRotation. With repeatCount
        // INFINITE, the animation runs until it is cancelled.
        rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", startAngle, endAngle).apply {
            this.duration = duration
            this.repeatCount = repeatCount
            this.interpolator = interpolator
            start()
        }
    }

    fun scaleView(
        view: View,
        fromScale: Float = 1f,
        toScale: Float = 1.2f,
        duration: Long = 500,
        repeatCount: Int = 0,
        interpolator: LinearInterpolator = LinearInterpolator(),
        onEnd: (() -> Unit)? = null
    ) {
        // Two animators with identical settings, played together, keep the X and Y scale equal
        // throughout.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", fromScale, toScale)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", fromScale, toScale)
        scaleX.duration = duration
        scaleY.duration = duration
        scaleX.repeatCount = repeatCount
        scaleY.repeatCount = repeatCount
        scaleX.interpolator = interpolator
        scaleY.interpolator = interpolator
        scaleAnimatorSet = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            // AnimatorSet.cancel also calls onAnimationEnd, so onEnd runs on cancellation as well
            // as on normal completion.
            if (onEnd != null) {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        onEnd()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            start()
        }
    }

    /**
     * attachToRoot is false because the dialog attaches the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 加载布局
        return inflater.inflate(
            R.layout.fragment_home_popup_job_blessing,
            container,
            false
        )
    }

    /**
     * Stops the stored animators and releases both helpers when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelAnimators()
        animHelper.release()
        textHelper.stopAnimations()
    }

    override fun onPause() {
        super.onPause()
        // Media played by AnimHelper is paused and resumed in step with the fragment's pause and
        // resume.
        animHelper.pause()
    }

    override fun onResume() {
        super.onResume()
        animHelper.resume()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog and its window already exist.
        PopupImageHelper.makeDialogFullScreen(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if the layout lacks the id, so a missing view fails at once
        // rather than later.
        ivLetterOpened = view.requireViewById(R.id.ivLetterOpened)
        envelopeOpenedCard = view.requireViewById(R.id.envelopeOpenedCard)
        ivLetterRibbon = view.requireViewById(R.id.ivLetterRibbon)
        val ifvClose = view.requireViewById<TextView>(R.id.ifvClose)

        ivLetterEdge = view.requireViewById(R.id.ivLetterEdge)
        ivLetterBadge = view.requireViewById(R.id.ivLetterBadge)

        ifvClose.setOnClickListener {
            // The dialog is dismissed before the close event is posted; the event still uses the
            // captured view's context.
            dismiss()
            EventPoster.post(
                view.context, PopClickEvent(
                    PopClickEvent.Properties(
                        buildPageName(),
                        "关闭",
                        popupInfo.fgImg,
                        popupInfo.linkUrl,
                        source
                    )
                )
            )
        }

        // One exposure event is posted each time the view is created.
        EventPoster.post(
            view.context, PopExposedEvent(
                PopExposedEvent.Properties(
                    buildPageName(),
                    popupInfo.fgImg, popupInfo.linkUrl,
                    source
                )
            )
        )

        // 进信封的动画
        openLetterAnim = view.requireViewById(R.id.openLetterAnim)
        ivLight = view.requireViewById(R.id.ivLight)
        ivWords = view.requireViewById(R.id.ivWords)
        ivStarLeft = view.requireViewById(R.id.ivStarLeft)
        ivStarRight = view.requireViewById(R.id.ivStarRight)
        ivJobEntryAnim = view.requireViewById(R.id.jobEntryAnim)
        ivStar = view.requireViewById(R.id.ivStar)

        // 加载快乐入职移动资源动画
        setupHappyAnim(view)
        val tvUser = view.requireViewById<TextView>(R.id.letterUserName)
        tvUser.text = popupInfo.title
        // The user name is filled in but stays hidden; nothing here makes it visible.
        tvUser.visibility = View.GONE // 默认先隐藏用户名
        // 内容交给 BlessingPopup 管理
        setupContent(view)
        // 进场动画操作
        envelopeCard = view.requireViewById(R.id.envelopeCard)
        middleLetterCard = view.requireViewById(R.id.middleLetterCard)
        // setupGesture must run before startEntryAnim because the entry GIF callback reads
        // gestureDetectorView, a lateinit field that setupGesture assigns.
        setupGesture(view)
        startEntryAnim()
    }

    /**
     * 加载快乐入职移动资源动画
     */
    private fun setupHappyAnim(view: View) {
        // Without an app context, this returns before playing the resource or registering the mute
        // listener, so the text then never gets mute updates.
        val context = appContext ?: return
        animHelper.play(context, view, R.raw.happy_job_entry, popupInfo)
        animHelper.setMuteListener(object : MuteListener {
            override fun onMuteChanged(isMute: Boolean) {
                startBlessingText()
            }
        })
    }

    fun slideOutMiddleCard() {
        // Guards against a scroll arriving after the fragment has been detached.
        if (!isAdded) return
        // 隐藏滑动手势区域，防止误触
        gestureDetectorView.visibility = View.GONE
        ivLetterEdge.visibility = View.GONE
        bounceAnimator?.cancel() // 停止中间卡片的弹跳动画
        // 立即隐藏入口动画相关 View
        hideEntryViews()
        // 获取屏幕高度
        val screenHeight = resources.displayMetrics.heightPixels
        // 创建动画，移动距离 = 屏幕高度（向上滑）
        val animator = ObjectAnimator.ofFloat(
            middleLetterCard, "translationY", middleLetterCard.translationY, -screenHeight.toFloat()
        )
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // 动画结束后隐藏底层信封卡片，显示展开的信件内容
                envelopeCard.visibility = View.GONE
                envelopeOpenedCard.visibility = View.VISIBLE
                ivLetterOpened.visibility = View.VISIBLE
                // 加载丝带GIF
                GifLoader.loadGif(
                    f = this@JobBlessingFragment,
                    imageView = ivLetterRibbon,
                    gifResId = R.drawable.job_entry_silk_ribbon
                ) {
                }
                // The badge animation and the letter-opening GIF start together.
                animateBadgeSlide()
                openLetter()
            }
        })
        animator.duration = 800
        animator.start()
        slideAnimator = animator
    }

    /** 隐藏进门入口阶段的所有动画 View */
    fun hideEntryViews() {
        // resetToEntryState shows these same four views again.
        ivJobEntryAnim.visibility = View.GONE
        openLetterAnim.visibility = View.GONE
        ivWords.visibility = View.GONE
        ivStar.visibility = View.GONE
    }

    /**
     * The entry GIF's end callback shows the envelope and card, starts the bounce and enables
     * dragging. The star GIF and the light rotation run alongside it, at 2000 ms per turn,
     * repeating forever.
     */
    fun startEntryAnim() {
        // 加载中间信件的入场动画，入场完毕后启动弹跳动画，之后可以滑动打开信封
        GifLoader.loadGif(
            f = this@JobBlessingFragment,
            imageView = ivJobEntryAnim,
            gifResId = R.drawable.job_entry_letter_enter
        ) {
            ivJobEntryAnim.visibility = View.GONE
            envelopeCard.visibility = View.VISIBLE
            middleLetterCard.visibility = View.VISIBLE
            // 启动弹跳动画
            animateMiddleCardBounce(middleLetterCard)
            gestureDetectorView.visibility = View.VISIBLE
        }
        // 加载星星动画
        GifLoader.loadGif(
            f = this@JobBlessingFragment,
            imageView = ivStar,
            gifResId = R.drawable.job_entry_star
        )


        // 让灯泡旋转（使用线性插值器，匀速旋转，无缝衔接）
        rotateView(
            view = ivLight,
            duration = 2000,
            startAngle = 0f,
            endAngle = 360f,
            repeatCount = ObjectAnimator.INFINITE
        )

        // Runs on the main thread 300 ms after the rotation starts. The star lights stay hidden
        // until the words GIF ends.
        ivLight.postDelayed({
            ivWords.visibility = View.VISIBLE
            // 加载接收祝福动画
            ivStarLeft.visibility = View.GONE
            ivStarRight.visibility = View.GONE
            GifLoader.loadGif(
                f = this@JobBlessingFragment, imageView = ivWords,
                gifResId = R.drawable.job_entry_receive_blessing,
                onAnimationEnd = {
                    ivStarLeft.visibility = View.VISIBLE
                    ivStarRight.visibility = View.VISIBLE

                    GifLoader.loadGif(
                        f = this@JobBlessingFragment, imageView = ivStarLeft,
                        gifResId = R.drawable.job_entry_star_light
                    )
                    GifLoader.loadGif(
                        f = this@JobBlessingFragment, imageView = ivStarRight,
                        gifResId = R.drawable.job_entry_star_light
                    )
                })

            // The words pop in, scaling from 0 to 1 over 800 ms while their GIF plays; this
            // replaces scaleAnimatorSet.
            scaleView(
                view = ivWords,
                fromScale = 0f,
                toScale = 1f,
                duration = 800,
                repeatCount = 0
            )
        }, 300)
    }


    /**
     * The badge first scales from 0 to 1 over 500 ms. Only then does the glow slide once, 100 dp
     * to the right, over 1000 ms.
     */
    fun animateBadgeSlide() {
        if (!isAdded) return
        // 动画 1：放大
        val badgeGlow = requireView().requireViewById<ImageView>(R.id.ivLetterBadgeLight)
        scaleView(
            view = ivLetterBadge,
            fromScale = 0f, toScale = 1f, duration = 500, repeatCount = 0,
            onEnd = {
                if (!isAdded) return@scaleView
                // 动画 2：左右滑动（光影效果）
                val distance = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    100f,
                    resources.displayMetrics
                )
                glowAnimator = ObjectAnimator.ofFloat(
                    badgeGlow, "translationX", 0f, distance
                ).apply {
                    this.duration = 1000
                    repeatCount = 0
                    interpolator = LinearInterpolator()
                    start()
                }
            })
    }

    /**
     * 中间卡片的弹跳动画（上下浮动）
     */
    fun animateMiddleCardBounce(card: View) {
        // 20 dp at density 2.75 is 55 px, so each 1500 ms cycle runs 0 → -55 → 0 px at a linear
        // rate. The values are absolute offsets, not relative to the card's current position.
        val bounceDistance =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics)
        // 弹跳动画
        bounceAnimator = ObjectAnimator.ofFloat(
            card,
            "translationY",
            0f,
            -bounceDistance,
            0f
        ).apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()

            start()
        }
    }

    private fun buildPageName(): String {
        // The tracking page name is derived entirely from popupInfo.
        return PopupImageHelper.buildBlessTrackName(popupInfo)
    }

    fun setupGesture(view: View) {
        gestureDetector = GestureDetector(
            view.context,
            object : GestureDetector.SimpleOnGestureListener() {
                // The sign of distanceY is flipped and abs is applied, so a drag in either
                // vertical direction counts toward the 300 px threshold.
                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    // 累计纵向滑动距离
                    dragOffset += -distanceY

                    // 滑动距离达到 300px 时打开信封
                    if (abs(dragOffset) >= 300f) {
                        slideOutMiddleCard()
                        dragOffset = 0f
                    }

                    return true
                }
            })

        // 只在手势区域上检测手势
        gestureDetectorView = view.requireViewById(R.id.gestureDetectorView)
        // Every event goes to the detector and the listener always returns true, so touches on
        // this area never reach the views beneath it.
        gestureDetectorView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }
    }

    /** 打开信封 */
    fun openLetter() {
        // When the opening GIF ends, the letter edge becomes visible and the text content is
        // restored.
        GifLoader.loadGif(
            f = this@JobBlessingFragment,
            imageView = ivLetterOpened,
            gifResId = R.drawable.job_entry_open_letter,
            onAnimationEnd = {
                ivLetterEdge.visibility = View.VISIBLE
                stopTextAnim()
            }
        )


    }

    companion object {

        fun newInstance(info: PopupInfo): JobBlessingFragment {
            val args = Bundle()
            val fragment = JobBlessingFragment()
            // The info is stored under the "popup.info" key, and putSerializable requires
            // PopupInfo to be Serializable.
            args.putSerializable("popup.info", info)
            fragment.arguments = args
            return fragment
        }
    }
}
