/*
 * Hosts the home page's child content and the floating AI assistant entry drawn above it. At
 * startup a CMS fragment is installed as the current child, and a default template fragment is
 * built from the enterprise profile in the background. The default fragment is swapped in only
 * after switchToFragment has asked for it and while the fragment is not stopped. The presenter
 * calls back through the HomeContract.View methods, and EventBus events arrive on the @Subscribe
 * methods between onCreate and onDestroy. Both update the AI entry. mCurrentResumedFragment picks
 * the page scene, whether the entry is shown and which list is watched, while floatButtonStatus
 * keeps the slide and width animations from overlapping.
 */
package com.fenlarex.home.fragment

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.jalvitro.config.ConfigUtils
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.assistant.entities.response.AiEntryRsp
import com.fenlarex.jalvitro.cms.ui.HomeCMSFragment
import com.fenlarex.jalvitro.common.entity.EnterpriseProfile
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.location.GATLocation
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView
import com.fenlarex.jalvitro.track.event.ErrorLogEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.fenlarex.application.GiveApplication
import com.fenlarex.common.activity.BaseWebActivity
import com.fenlarex.common.activity.TwoFloorWebActivity
import com.fenlarex.home.callback.ILoadHomeData
import com.fenlarex.home.callback.IOnHomeRefreshSimpleListener
import com.fenlarex.home.presenter.HomePresenter
import com.fenlarex.performance.AppHomeRenderTimeUtils
import com.fenlarex.databinding.FragmentHomeGiveAppBinding
import com.trello.rxlifecycle3.android.FragmentEvent
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import unnamed.AiAssistantHelper
import unnamed.AiStyleHolder
import unnamed.ChangedFlag
import io.reactivex.disposables.Disposable
import unnamed.EventPoster
import unnamed.FestivalStyleCache
import unnamed.IdWrapper
import unnamed.MainScheduler
import io.reactivex.Observable
import unnamed.PageAnnotation
import unnamed.PageTag
import unnamed.PermissionHelper
import unnamed.PopupHelper
import unnamed.ProfileManager
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import unnamed.ResultObserver
import unnamed.SchedulerProvider
import unnamed.TimeRangeHelper
import unnamed.UiHandler
import unnamed.UserSession
import org.greenrobot.eventbus.Subscribe
import unnamed.AssetUtils
import unnamed.FragmentReplacer
import unnamed.FragmentSwitcher
import unnamed.HomeContract
import unnamed.LocationRequester
import unnamed.PageBackgroundSetter
import unnamed.PrivacyHelper
import unnamed.RecyclerViewScrollListenersProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.requireFragmentContentView

@PageAnnotation
@PageTag
class HomeFragment : BaseFragment(), HomeContract.View, RecyclerViewScrollListenersProvider,
    LocationRequester, PageBackgroundSetter, FragmentSwitcher {
    /**
     * Subscription that polls every 100 ms from showAiEntryView; a new one is created only when
     * this is null or disposed, and onDestroyView disposes it.
     */
    private var animationDispose: Disposable? = null
    /**
     * The three-minute AI entry refresh; null or disposed means no refresh is running, which
     * startAiPeriodicTask checks before creating another.
     */
    private var disposable: Disposable? = null
    private var hasHandleAIFloor = false
    /**
     * True from onStop until the next onResume; while set, fragment switches are only recorded
     * through mShowNormalTemplate and are replayed in onResume.
     */
    private var hasStopped = false
    /**
     * Set by onCMSUILoaded and never cleared here; it gates isHomeCmsPage and the AI entry refresh
     * in onResume.
     */
    private var mCMSUILoaded = false
    /**
     * Child fragment treated as current; it decides the scene code, where loadData goes, which
     * RecyclerView is polled and whether the floating box may show.
     */
    private var mCurrentResumedFragment: Fragment? = null
    /**
     * True while a header or footer offset is nonzero; together with the list's scroll state it
     * decides whether the floating entry hides.
     */
    private var mIsDragging = false
    /** The header is pulled past the second floor's rate; letting go there opens the second floor. */
    private var mSecondFloorArmed = false
    /**
     * Default template fragment from createDefaultFragment; null until that observable emits.
     */
    private var mNormalTemplateFragment: Fragment? = null
    /**
     * Set by switchToFragment and never reset here, so once true every onResume re-shows the
     * default template if it is hidden.
     */
    private var mShowNormalTemplate = false
    private val mAppHomePresenter: HomeContract.Presenter = HomePresenter(this)
    /**
     * Expanded width of the AI entry: screen width minus 40dp, for example 1080 px minus 120 px
     * gives 960 px; lazy, so the activity must be attached at first use.
     */
    private val popWidth: Int by lazy { ScreenUtils.getInstance().getScreenWidth(activity) - resources.getDimensionPixelSize(R.dimen.dp_40) }
    private val dp30: Int by lazy { resources.getDimensionPixelSize(R.dimen.dp_30) }
    /**
     * Lazy, so the height of homeContent is read once at the first drag and later size changes are
     * not seen.
     */
    private val pageHeight: Int by lazy { binding.homeContent.measuredHeight }

    /**
     * Tags under which the child fragments are found; loadOrShowFragment reuses an existing
     * fragment with the default tag instead of adding a new one.
     */
    private val fragmentCMSTag = "homeContainerCMS"
    private val fragmentDefaultTag = "homeContainerDefault"


    /**
     * Bound to the fragment's content view, so it is only usable while that view exists.
     */
    private val binding:FragmentHomeGiveAppBinding by viewBinding(FragmentHomeGiveAppBinding::bind, ::requireFragmentContentView)


    /**
     * Holds one of the STATUS_OF_* codes, starting at SHOWED; each animation sets an in-progress
     * code when it starts and the final code in its end callback.
     */
    var floatButtonStatus = STATUS_OF_SHOWED
    private var touchFlag = false// 用来处理触摸事件的策略

    /**
     * Hiding translates the entry to minus this value, leaving part of it visible at the edge.
     */
    private val dp44: Float by lazy { resources.getDimensionPixelSize(R.dimen.dp_44) * 1.0f }
    /**
     * Collapsed width of the entry, used when hiding and as the midpoint of a tips swap.
     */
    private val dp58: Int by lazy { resources.getDimensionPixelSize(R.dimen.dp_58) }

    /**
     * The tracking key combines whether the tips text is collapsed with New or Old. The new AI
     * routes straight to nextUrl, or to an empty path when it is null, and marks the message read.
     * The old AI goes to the style-pick page first, carrying next_url, unless a style has already
     * been shown.
     */
    private fun aiEntryClick(isNewAi: Boolean, msg: AiEntryRsp.Msg?, nextUrl: String?) {
        val logV = if (isNewAi) "New" else "Old"
        val logK = if (binding.tvAiTips.visibility == View.GONE) "AI入口收起_$logV" else "AI入口展开_$logV"
        trackHelper.onButtonClick(logK)
        if (isNewAi) {
            ConfigMessenger.push(mActivity, nextUrl ?: "")
            msg?.id?.let { mAppHomePresenter.markMessageRead(it) }
        } else {
            if(AiAssistantHelper.isStyleShown(mActivity)){
                ConfigMessenger.push(mActivity, nextUrl)
            }else{
                ConfigMessenger.push(mActivity, "main.home.ai_style_pick", mapOf("next_url" to (nextUrl ?: "")))
            }
        }
    }

    /**
     * Prompts only when TimeRangeHelper allows it and at least one of the two location permissions
     * is missing. When both are granted it locates without asking. When the helper says not yet
     * and a permission is missing, nothing happens.
     */
    private fun askRequestLocation() {
        context?.let { context ->
            val rxPermissions = PermissionHelper(activity)
            val isGrantedCoarseLocation =
                rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
            val isGrantedFineLocation =
                rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
            if (TimeRangeHelper.shouldRequestLocation(context) && (!isGrantedCoarseLocation || !isGrantedFineLocation)) {
                AlertDialogUtils
                    .newBuilder(context)
                    .setContent(R.string.dialog_content_ask_request_location_info)
                    .setOKBtn(context.getString(R.string.dialog_agree))
                    .setOKBtnTextColor(ContextCompat.getColor(context, R.color.color_ff8453))
                    .setOKCallback { requestLocation(rxPermissions) }
                    .setCancelBtn(context.getString(R.string.dialog_reject))
                    .setCancelBtnTextColor(ContextCompat.getColor(context, R.color.color_777777))
                    .show()
                // The request time is saved as soon as the dialog is shown, whether the user
                // agrees or rejects, so the next prompt is spaced from this one.
                TimeRangeHelper.saveLocationRequestTime(context)
            } else if (isGrantedCoarseLocation && isGrantedFineLocation) {
                requestLocation(rxPermissions)
            }
        }
    }

    /**
     * A cached valid profile is emitted at once. Otherwise the profile is fetched on the io
     * scheduler and delivered on the main thread, and every emitted profile is mapped to a
     * fragment.
     */
    private fun createDefaultFragment(): Observable<Fragment> {
        val profileObservable: Observable<EnterpriseProfile>
        val profile = ProfileManager.getInstance().getCachedProfile(mActivity)
        if (profile != null && profile.isValid()) {
            profileObservable = Observable.just(profile)
        } else {
            profileObservable = ProfileManager.getInstance().fetchProfile(mActivity)
                .doOnError { throwable ->
                    // 记录日志
                    val event = ErrorLogEvent.createEvent(
                        "/enterprise/info",
                        trackPageTitle,
                        "SwitchTemplateError",
                        "-1",
                        throwable.message
                    )
                    EventPoster.post(GiveApplication.appHolder.get(), event)
                    throwable.printStackTrace()
                }
                .onErrorReturnItem(EnterpriseProfile())
                .subscribeOn(SchedulerProvider.io())
                .unsubscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.main())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
        }
        return profileObservable.map { profile1 ->
            val fragment: Fragment = createDefaultFragmentLambda(profile1)
            fragment
        }
    }

    /**
     * Animates translationX through the animator held in alphaAnim and the layout width together
     * over 250 ms, then runs animationEnd. Callers pass the current translation and measured width
     * as start values, so an animation started mid-way continues from where the view is.
     */
    private fun executeAiViewAnimation(
        rlAiParent: View,
        fromXValue: Float,
        toXValue: Float,
        fromW: Int,
        toW: Int,
        animationEnd: () -> Unit
    ) {
        // A fragment that is not added has no usable binding or animation target, so nothing
        // starts.
        if (!isAdded) return
        AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    // When isActive is false the callback is skipped and floatButtonStatus keeps
                    // its in-progress value.
                    if (isActive) {
                        animationEnd()
                    }
                }

                override fun onAnimationCancel(animator: Animator) {}
            })
            val alphaAnim = ValueAnimator.ofFloat(fromXValue, toXValue)
            val widthChangeAnim = ValueAnimator.ofInt(fromW, toW)

            alphaAnim.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                rlAiParent.translationX = value
            }

            widthChangeAnim.addUpdateListener { animation ->
                val params = rlAiParent.layoutParams
                // With null layout params the width is not changed, though a layout pass is still
                // requested.
                params?.width = (animation.animatedValue as Int)
                rlAiParent.requestLayout()
            }

            play(alphaAnim).with(widthChangeAnim)
            duration = 250
            start()
        }
    }

    /**
     * Unless the entry is hiding, hidden or sliding in, it shrinks to dp58, swaps the text and
     * grows back to popWidth, ending in SHOWED. Otherwise only the text and listeners change.
     */
    private fun executeChangeTipsAnimation(
        isNewAi: Boolean,
        linkUrl: String?,
        chatBotUrl: String?,
        msg: AiEntryRsp.Msg
    ) {
        if (floatButtonStatus != STATUS_OF_HIDING && floatButtonStatus != STATUS_OF_HIDED && floatButtonStatus != STATUS_OF_SHOWING) {
            executeFoldAnimation(binding.rlAiParent.measuredWidth, dp58) {
                setMsgToAi(isNewAi, msg, chatBotUrl, linkUrl)
                executeFoldAnimation(binding.rlAiParent.measuredWidth, popWidth) {
                    floatButtonStatus = STATUS_OF_SHOWED
                }
                floatButtonStatus = STATUS_OF_TIPS_SHOWING
            }
            // Assigned after start() and still in effect first, because end callbacks only arrive
            // on a later frame; the same holds for TIPS_SHOWING inside the callback.
            floatButtonStatus = STATUS_OF_TIPS_HIDING
        } else {
            setMsgToAi(isNewAi, msg, chatBotUrl, linkUrl)
        }
    }

    /**
     * 收缩动画
     */
    private fun executeFoldAnimation(fromW: Int, toW: Int, animationEnd: () -> Unit) {
        AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    if (isActive) {
                        animationEnd()
                    }
                }

                override fun onAnimationCancel(animator: Animator) {}
            })
            val widthChangeAnim = ValueAnimator.ofInt(fromW, toW)
            widthChangeAnim.addUpdateListener { animation ->
                val params = binding.rlAiParent.layoutParams
                params?.width = (animation.animatedValue as Int)
                binding.rlAiParent.requestLayout()
            }
            play(widthChangeAnim)
            duration = 250
            start()
        }
    }

    /**
     * 重置并启动
     */
    private fun fetchAiEntryImmediate() {
        // Loads now, then restarts the periodic task. The stop is needed because
        // startAiPeriodicTask keeps a live subscription, so this resets the three-minute clock
        // from this moment.
        mAppHomePresenter.loadAiEntryWithLocation(currentPageScene)
        LogUtil.d("fetchAiEntryImmediate: $currentPageScene")
        stopPeriodicTask()
        startAiPeriodicTask()
    }

    /**
     * Hides only the tips text and close icon; the entry itself stays visible.
     */
    private fun foldAssistant() {
        setContentVisibility(View.GONE)
    }

    /**
     * Scene code sent with AI entry requests: 1 for the default template, 3 for the CMS page with
     * an AI floor, and 2 otherwise, including when no child is current.
     */
    private val currentPageScene: Int
        get() {
            LogUtil.d("AiAssistantHelper.hasAiFloor : " + AiAssistantHelper.hasAiFloor())
            return if (mCurrentResumedFragment is DefaultHomeFragment) {
                1

            } else {
                if ((mCurrentResumedFragment is HomeCMSFragment) && AiAssistantHelper.hasAiFloor()) {
                    3
                } else 2
            }
        }

    /**
     * 隐藏ai悬浮
     */
    private fun hideAiViewAnimation() {
        // Starts only from SHOWING or SHOWED, so it can take over from a slide-in but never
        // interrupts a text swap.
        if (floatButtonStatus != STATUS_OF_HIDING && floatButtonStatus != STATUS_OF_HIDED && floatButtonStatus != STATUS_OF_TIPS_HIDING && floatButtonStatus != STATUS_OF_TIPS_SHOWING) {
            executeAiViewAnimation(binding.rlAiParent, binding.rlAiParent.translationX, -dp44, binding.rlAiParent.measuredWidth, dp58) {
                floatButtonStatus = STATUS_OF_HIDED
            }
            floatButtonStatus = STATUS_OF_HIDING
        }
    }

    private fun hideAssistantBox() {
        binding.rlAiParent.visibility = View.GONE
    }

    /**
     * cms页面，并且加载了cms组件才算加载完成
     */
    private val isHomeCmsPage: Boolean
        get() = mCMSUILoaded && mCurrentResumedFragment is HomeCMSFragment

    /**
     * Adds f under tag when nothing has that tag; otherwise the existing fragment is shown and f
     * is ignored. The chosen fragment is capped at RESUMED, and every other child is hidden and
     * capped at STARTED, so only one child is resumed. The commit allows state loss, so it may run
     * after state is saved.
     */
    private fun loadOrShowFragment(f: Fragment, @IdRes containerViewId: Int, tag: String) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        var fragment: Fragment? = childFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragmentTransaction.add(containerViewId, f, tag)
            // Points at f so the loop below does not hide the fragment just added.
            fragment = f
        } else {
            fragmentTransaction.show(fragment)
        }
        fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        val fragments = childFragmentManager.fragments
        for (fragmentTemp in fragments) {
            if (fragmentTemp != fragment) {
                fragmentTransaction.hide(fragmentTemp)
                fragmentTransaction.setMaxLifecycle(fragmentTemp, Lifecycle.State.STARTED)
            }
        }
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Asks for both location permissions through ensure, and only when granted starts a location
     * client on io; everything is bound to DESTROY.
     */
    private fun requestLocation(rxPermission: PermissionHelper) {
        Observable.just("")
            .compose(
                rxPermission.ensure(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .map { granted ->
                if (granted) {
                    context?.let { context ->
                        GATLocation(context).createLocationClient(true, false)
                            .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribeOn(SchedulerProvider.io())
                            .observeOn(MainScheduler.main())
                            .subscribe { }
                    }
                }
            }
            .subscribe()
    }

    private fun setContentVisibility(visibility: Int) {
        binding.tvAiTips.visibility = visibility
        binding.ivAiClose.visibility = visibility
    }

    /**
     * Sets the text and replaces both click listeners, including the entry listener from
     * showAiEntryView. isClose is shared by the two listeners of this call only. Before a close, a
     * tap uses msg.linkUrl, then linkUrl, then chatBotUrl; after a close or an earlier tap, it
     * uses chatBotUrl.
     */
    private fun setMsgToAi(isNewAi: Boolean, msg: AiEntryRsp.Msg, chatBotUrl: String?, linkUrl: String?) {
        binding.tvAiTips.text = msg.text

        // 判断是点击关闭还是点击小币
        var isClose = false

        binding.ivAiClose.setOnClickListener {
            isClose = true
            foldAssistant()
            trackHelper.onButtonClick("AI入口提示文案关闭按钮")
            msg.id?.let {
                if (isNewAi) {
                    // The new AI reports the close with code 1, while the old AI only marks the
                    // message read.
                    mAppHomePresenter.updateMessageClose(it, 1)
                } else {
                    mAppHomePresenter.markMessageRead(it)
                }
            }
        }

        binding.llAiEntry.setOnClickListener {
            var url: String? = chatBotUrl
            if (!isClose) {
                // For example, a null msg.linkUrl and a non-null linkUrl make linkUrl the target.
                url = msg.linkUrl ?: linkUrl ?: chatBotUrl
            }
            aiEntryClick(isNewAi, msg, url)
            foldAssistant()
            // Any later tap on the entry goes to chatBotUrl.
            isClose = true
        }
    }

    // 下拉或上拉时记录列表是否处于拖动状态
    private fun setOnTouchListenerForListView(l: IOnHomeRefreshSimpleListener?) {
        // The second floor is armed while dragging at a percent of at least SECOND_FLOOR_RATE:
        // 1.95 arms it, and dragging back to 1.8 before letting go disarms it.
        l?.setOnRefreshSimpleListener(object : PtrRecyclerView.OnRefreshSimpleListener {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onHeaderMoving(
                    header,
                    isDragging,
                    percent,
                    offset,
                    headerHeight,
                    maxDragHeight
                )
                // True exactly when percent is nonzero, whether or not a finger is down.
                mIsDragging = (percent != 0f || isDragging) && percent != 0f
                if (isDragging) {
                    mSecondFloorArmed = percent >= SECOND_FLOOR_RATE
                } else if (mSecondFloorArmed) {
                    mSecondFloorArmed = false
                    mAppHomePresenter.loadSecondFloor()
                }
            }

            override fun onFooterMoving(
                footer: RefreshFooter?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                footerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onFooterMoving(
                    footer,
                    isDragging,
                    percent,
                    offset,
                    footerHeight,
                    maxDragHeight
                )
                mIsDragging = (percent != 0f || isDragging) && percent != 0f
            }
        })
    }

    /**
     * 展示ai悬浮
     */
    private fun showAiViewAnimation() {

        if (!isAdded) return
        if ((floatButtonStatus != STATUS_OF_SHOWING) &&
            (floatButtonStatus != STATUS_OF_SHOWED) &&
            (floatButtonStatus != STATUS_OF_TIPS_SHOWING) &&
            (floatButtonStatus != STATUS_OF_TIPS_HIDING)
        ) {
            executeAiViewAnimation(
                binding.rlAiParent,
                binding.rlAiParent.translationX,
                0f,
                binding.rlAiParent.measuredWidth,
                popWidth
            ) {
                floatButtonStatus = STATUS_OF_SHOWED
            }
            floatButtonStatus = STATUS_OF_SHOWING
        }
    }

    private fun showAssistantBox() {
        binding.rlAiParent.visibility = View.VISIBLE
    }

    /**
     * Hooks the drag tracking when the fragment supports it, and sets it current before the
     * transaction so the scene code and polling follow it at once.
     */
    private fun showNormalTemplateFragment(f: Fragment) {
        (f as? IOnHomeRefreshSimpleListener)?.let { setOnTouchListenerForListView(it) }
        mCurrentResumedFragment = f
        loadOrShowFragment(f, R.id.homeContainer, fragmentDefaultTag)
    }

    private fun startAiPeriodicTask() {
        // Family accounts get no periodic refresh.
        if (mAppHomePresenter.blockForFamilyAccount()) return
        // True when there is no subscription or it is disposed, so a running refresh is never
        // doubled.
        if (disposable?.isDisposed != false) {
            // The first tick comes three minutes after start, then every three minutes. It is
            // bound to PAUSE, so pausing ends it, and onResume restarts it only once the CMS UI
            // has loaded.
            disposable = Observable
                .interval(3, 3, TimeUnit.MINUTES)
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .observeOn(MainScheduler.main())
                .doOnNext { l ->
                    LogUtil.d(" AiPeriodicTask fetchAiEntry")
                    mAppHomePresenter.loadAiEntryWithLocation(currentPageScene)
                }
                .subscribe()
        }
    }

    private fun stopPeriodicTask() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * Shows the tips. When the text is unchanged only the listeners are rebound; otherwise the
     * animated swap runs.
     */
    private fun unFoldAssistant(
        isNewAi: Boolean,
        linkUrl: String?,
        chatBotUrl: String?,
        msg: AiEntryRsp.Msg
    ) {
        setContentVisibility(View.VISIBLE)

        // 文案未变化时直接设置，否则执行切换动画
        if (binding.tvAiTips.text == msg.text) {
            setMsgToAi(isNewAi, msg, chatBotUrl, linkUrl)
            return
        }
        executeChangeTipsAnimation(isNewAi, linkUrl, chatBotUrl, msg)
    }

    override fun getLayoutResourceId() = R.layout.fragment_home_give_app

    override fun initData() {
        // AI tags are loaded only until they have been shown once.
        if (!AiAssistantHelper.isTagsShown(mActivity)) {
            mAppHomePresenter.loadAiTags()
        }
        binding.ivAiRobot.setImageDrawable(AssetUtils.loadAsset(context, "icon_ai_assistant_robot.png"))
        mAppHomePresenter.loadLbsTimeTable()
    }

    override fun initView() {
        AppHomeRenderTimeUtils.getHomeRenderTime().initViewStart = System.currentTimeMillis()
        super.initView()
        // Saturation 0 turns the whole content grey through the paint on a hardware layer.
        if (ConfigUtils.getInstance().config.isGrayscaleMode()) {
            val paint = Paint()
            val colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(0f)
            val colorFilter = ColorMatrixColorFilter(colorMatrix)
            paint.colorFilter = colorFilter
            binding.homeContent.setLayerType(
                View.LAYER_TYPE_HARDWARE,
                paint
            ) // 启用硬件加速
        }
        PopupHelper.reset()
        mAppHomePresenter.loadSearchHint()
        // 默认启动CMS
        val fragment = HomeCMSFragment.newInstance(null)
        mCurrentResumedFragment = fragment
        setOnTouchListenerForListView(fragment)
        FragmentReplacer
            .replace(this, fragment, R.id.homeContainer, fragmentCMSTag)
            .commit()
        AppHomeRenderTimeUtils.getHomeRenderTime().initViewEnd = System.currentTimeMillis()
        createDefaultFragment().subscribe(object : ResultObserver<Fragment>() {
            override fun onError(e: Throwable) {
                LogUtil.e("onError:" + e.message)
                e.printStackTrace()
            }

            override fun onComplete() {
                LogUtil.e("onComplete")
            }

            // The fragment is always stored, but it is shown here only when a switch was already
            // requested and the fragment is not stopped; otherwise switchToFragment or onResume
            // shows it later.
            override fun onNext(defaultFragment: Fragment) {
                mNormalTemplateFragment = defaultFragment
                if (hasStopped) return
                if (mShowNormalTemplate) {
                    showNormalTemplateFragment(defaultFragment)
                }
            }
        })
    }

    /**
     * Forwards to the current child when it can load data; nothing happens before the fragment is
     * added.
     */
    fun loadData() {
        if (isAdded) {
            (mCurrentResumedFragment as? ILoadHomeData)?.loadData()
        }
    }

    @Subscribe
    fun onAiEntryEvent(event: ChangedFlag) {
        // The entry is read now, while the UI decision runs later on UiHandler. With no entry the
        // box is hidden. On a loaded CMS page the box is hidden when there is an AI floor, and
        // otherwise shown with tips when the entry asks for it. On other pages the box is left as
        // it is.
        val rsp = AiAssistantHelper.aiEntry
        LogUtil.d("handle onAiEntryEvent hideAssistantBox, " + AiAssistantHelper.hasAiFloor() + ", " + event.changed)
        UiHandler.post(object : Runnable{
            override fun run() {
                if (rsp == null) {
                    hideAssistantBox()
                    return
                }
                if (isHomeCmsPage) {
                    if (AiAssistantHelper.hasAiFloor()) {
                        hideAssistantBox()
                        return
                    }
                    if (rsp.isShow() && mCurrentResumedFragment is HomeCMSFragment) {
                        showAssistantBox()
                        rsp.msg?.let {
                            showAiTips(rsp.isNewAI(), rsp.linkUrl, rsp.chatBotUrl, it)
                        }
                    }
                }
            }

        })
        // Runs right away, not through the posted runnable, so the new request starts before that
        // UI update.
        if(event.changed) {
            fetchAiEntryImmediate()
        }
    }

    /**
     * 设置Ai形象和形象框样式
     */
    @Subscribe
    fun onAiStyleSwitchEvent(event: AiStyleHolder) {
        val context = context
        // Style images are applied only when there is no context or no festival style, so a
        // festival style is kept.
        if (context == null || !FestivalStyleCache.isFestival(context)) {
            AppImageLoader.loadDefault(binding.ivAiBg, event.styleEntity.entryAvatarBg)
            AppImageLoader.loadDefault(binding.ivAiFront, event.styleEntity.entryAvatarFg)
        }
    }

    /**
     * CMS组件加载完成
     */
    override fun onCMSUILoaded(hasLoaded: Boolean) {
        // Set whatever hasLoaded says, and every call restarts the AI refresh.
        mCMSUILoaded = true
        LogUtil.d("onCMSUILoaded fetchAiEntry: $hasLoaded:  currentPageScene: $currentPageScene")
        fetchAiEntryImmediate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy limits event delivery to the fragment's
        // lifetime.
        BusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregister(this)
    }

    override fun onDestroyView() {
        // Both subscriptions touch the binding, so they end before the view goes.
        animationDispose?.dispose()
        stopPeriodicTask()
        super.onDestroyView()
    }

    override fun onLoadPageFailed() {
        // A retry goes through loadData to the current child.
        pageHelper.setOnRetryListener { v -> loadData() }
        pageHelper.showError()
    }

    override fun onLoadPageFinished() {
        pageHelper.showContent()
        binding.loadingView?.visibility = View.GONE
        AppHomeRenderTimeUtils.getHomeRenderTime().renderUiEnd = System.currentTimeMillis()
        AppHomeRenderTimeUtils.logRenderTime()
    }

    @Subscribe
    fun onMarkAIMsgEvent(event: IdWrapper) {
        mAppHomePresenter.markMessageRead(event.id)
    }

    override fun onPause() {
        super.onPause()
        // Popups are dismissed on pause and loaded again in onResume.
        PopupHelper.dismissPopups()
    }

    override fun onResume() {
        super.onResume()
        hasStopped = false
        val popupHelper = PopupHelper
        popupHelper.loadPopups(mActivity)

        // Replays a switch that arrived while stopped, or re-shows the template if it was hidden
        // or removed.
        if (mShowNormalTemplate) {
            mNormalTemplateFragment?.let {
                if (!it.isAdded || !it.isVisible) {
                    showNormalTemplateFragment(it)
                }
            }
        }
        // The AI entry is refreshed on resume only after the CMS components have loaded once.
        if (mCMSUILoaded) {
            LogUtil.d("onResume fetchAiEntryImmediate")
            fetchAiEntryImmediate()
        }
    }

    override fun onStop() {
        super.onStop()
        hasStopped = true
    }

    override fun providerRecyclerViewOnScrollListeners(): List<RecyclerView.OnScrollListener> {
        // Returns a new empty list on each call.
        return ArrayList()
    }

    override fun requestLocationInfo() {
        askRequestLocation()
    }

    /**
     * Color.parseColor accepts forms such as "#FF8453"; an unparsable string throws, and the
     * background is left unchanged.
     */
    override fun setPageBgColor(color: String) {
        try {
            binding.homeRoot.setBackgroundColor(Color.parseColor(color))
        } catch (e: Exception) {
            return
        }
    }

    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    override fun showAiEntryView(entryRsp: AiEntryRsp) {
        if(!isAdded) return
        if (!UserSession.getInstance().profile.isExperienceAccount()) {
            context?.let { PrivacyHelper.showPrivacy(it, false) }
        }
        if(mCurrentResumedFragment is DefaultHomeFragment) {
            (mCurrentResumedFragment as? DefaultHomeFragment)?.let {
                if(it.isAdded) {
                    it.showAiEntryView(entryRsp)
                }
                binding.rlAiParent.visibility = View.GONE
                return
            }
        }
        if (!entryRsp.isShow()) {
            binding.rlAiParent.visibility = View.GONE
            return
        }
        binding.rlAiParent.visibility = View.VISIBLE
        foldAssistant()
        // AI形象和形象框加载
        if (entryRsp.isNewAI()) {
            binding.ivAiBg.visibility = View.GONE
            binding.ivAiRobot.visibility = View.GONE
            // 填充ai预设 animation 资源
            AppImageLoader.loadApng(binding.ivAiFront, entryRsp.aiAvatar, "give_assistants.png")
        } else {
            binding.ivAiBg.visibility = View.VISIBLE
            binding.ivAiRobot.visibility = View.VISIBLE
            AppImageLoader.loadDefault(binding.ivAiBg, entryRsp.avatarBgImage)
            AppImageLoader.loadDefault(binding.ivAiFront, entryRsp.avatarFgImage)
        }

        // Targets chatBotUrl; setMsgToAi later replaces this listener with the tips-aware one.
        binding.llAiEntry.setOnClickListener {
            aiEntryClick(entryRsp.isNewAI(), entryRsp.msg, entryRsp.chatBotUrl)
        }

        //ai浮标控制器添加OnTouchListener处理用户触摸事件
        var downTime = 0L
        // Consumes every event by returning true, so a tap reaches the click listener only through
        // callOnClick on ACTION_UP.
        binding.llAiEntry.setOnTouchListener{ it: View, motionEvent: MotionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchFlag = false
                    downTime =  System.currentTimeMillis()
                }
                MotionEvent.ACTION_MOVE -> {
                    // Moves within 100 ms of the down event are ignored and leave the gesture a
                    // tap.
                    if (System.currentTimeMillis() - downTime > 100L) {// 判断为拖动
                        touchFlag = true
                        // The entry is dragged only while fully shown, not while it slides or
                        // swaps text.
                        if (floatButtonStatus == STATUS_OF_SHOWED) {
                            val parent = binding.llAiEntry.parent as RelativeLayout
                            val params = parent.layoutParams as RelativeLayout.LayoutParams

                            // Puts the entry's centre under the finger. With pageHeight 2000, rawY
                            // 1500 and a height of 200 the margin is 400. With dp30 of 90 px it is
                            // clamped to between 90 and 2000 minus 200 minus 270, which is 1530.
                            var expectedBottomMargin = Math.round(pageHeight - motionEvent.rawY - parent.height / 2)

                            // 限制范围，防止贴边或超出屏幕
                            if (expectedBottomMargin < dp30) {
                                expectedBottomMargin = dp30
                            } else if (expectedBottomMargin > pageHeight - parent.height - dp30 * 3) {
                                expectedBottomMargin = pageHeight - parent.height - dp30 * 3
                            }
                            params.bottomMargin = expectedBottomMargin // 设置bottom距离
                            parent.layoutParams = params
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // A drag ends here without a click; only a gesture with no drag counts as a
                    // tap.
                    if ((touchFlag)) {
                        touchFlag = false
                    } else {
                        it.callOnClick()//点击事件
                    }
                }
            }
            true
        }

        //AI入口的显示/隐藏状态随recycleview本身的state改变而改变
        if (animationDispose == null || animationDispose?.isDisposed == true) {
            animationDispose = Observable.interval(100, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.main())
                .subscribe { aLong: Long? ->
                    if (animationDispose != null && animationDispose?.isDisposed == true) {
                        return@subscribe
                    }
                    // When the current child has no RecyclerView, the scroll state is null and not
                    // idle, so the entry hides.
                    if (!mIsDragging && rvContent()?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        showAiViewAnimation()
                    } else {
                        hideAiViewAnimation()
                    }
                }
        }
    }

    /**
     * The default template gets no floating tips. The CMS page with an AI floor hides the box, and
     * every other case shows the box and unfolds the tips.
     */
    override fun showAiTips(
        isNewAi: Boolean,
        linkUrl: String?,
        chatBotUrl: String?,
        msg: AiEntryRsp.Msg
    ) {
        if (mCurrentResumedFragment is DefaultHomeFragment) {
        } else if (mCurrentResumedFragment is HomeCMSFragment && AiAssistantHelper.hasAiFloor()) {
            hasHandleAIFloor = true
            hideAssistantBox()
        } else {
            showAssistantBox()
            unFoldAssistant(isNewAi, linkUrl, chatBotUrl, msg)
        }
    }

    /**
     * Opens the second floor page only while the fragment is added.
     */
    override fun openSecondFloor(url: String) {
        if (isAdded) {
            BaseWebActivity.startWebActivity(mActivity, url, TwoFloorWebActivity::class.java)
        }
    }

    override fun showSearchHint(hints: ArrayList<Pair<Int, String>>) {

    }

    /**
     * f is ignored and the stored default template is shown. The flag is set before the stopped
     * check so onResume can replay the switch. If the template is not built yet, the onNext in
     * initView shows it.
     */
    override fun switchToFragment(f: Fragment?) {
        mShowNormalTemplate = true
        if (hasStopped) return
        mNormalTemplateFragment?.let { showNormalTemplateFragment(it) }
    }

    /**
     * Null when the current child does not implement IOnHomeRefreshSimpleListener.
     */
    private fun rvContent(): RecyclerView? =
        (mCurrentResumedFragment as? IOnHomeRefreshSimpleListener)?.getRecyclerView()


    companion object {
        const val KEY_NEXT_URL = "next_url"

        // SHOWING and HIDING mark slides in progress, SHOWED and HIDED mark where they end, and
        // the two TIPS codes mark the shrink and regrow of a text swap.
        const val STATUS_OF_SHOWING = 1
        const val STATUS_OF_HIDING = 2
        const val STATUS_OF_SHOWED = 3
        const val STATUS_OF_HIDED = 4
        const val STATUS_OF_TIPS_SHOWING = 5
        const val STATUS_OF_TIPS_HIDING = 6

        /** How far, in header heights, the home page is pulled down before letting go opens the second floor. */
        const val SECOND_FLOOR_RATE = 1.9f

    }

}
