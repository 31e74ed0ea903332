/*
 * Tangram cell view that shows a spinning loading indicator while it opens a tab by request id,
 * and switches to an error panel when the request fails with an ApiException. postBindView
 * resolves the tab item first. onAttachedToWindow then resets to the loading state, starts the
 * rotation and calls loadRequest, whose emitted results go to RefreshEventPoster.
 * onDetachedFromWindow cancels the animation and disposes the subscription, so a request lives
 * only while the view is attached, and it starts only if binding came before attach.
 */
package com.fenlarex.jalvitro.cms.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fenlarex.jalvitro.network.exceptions.ApiException
import com.fenlarex.jalvitro.utils.LogUtil
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle
import unnamed.CmsLoadingBinding
import unnamed.CmsPageRepository
import unnamed.ErrorBinding
import unnamed.PageTrackingApi
import unnamed.TabLayoutHostRegistry
import unnamed.TabWrapObject
import unnamed.ValueConverter

/**
 * Loading出现中动画View
 */
class GLoadingView: FrameLayout, ITangramViewLifeCycle {

    val loadingBinding: CmsLoadingBinding =
        CmsLoadingBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Inflated up front but not attached; ensureErrorViewAdded adds it on the first showError.
     */
    val errorBinding: ErrorBinding =
        ErrorBinding.inflate(LayoutInflater.from(context), this, false)

    private val repository: PageTrackingApi = CmsPageRepository()

    /**
     * Guards the lazy addView, since adding errorBinding.root a second time would fail because it
     * already has a parent.
     */
    private var errorViewAdded = false
    private var bindItem:TabWrapObject? = null
    private var loadingAnimator:ObjectAnimator? = null
    /**
     * Dispose action of the latest subscription from loadRequest; onDetachedFromWindow runs it and
     * clears it.
     */
    private var cancelRequest: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The loading panel is full width and ValueConverter.scaleRound(200.0) tall, centered; the
        // error panel uses the same layout parameters.
        addView(loadingBinding.root,
            android.widget.FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ValueConverter.scaleRound(200.0)
            ).apply {
                gravity = android.view.Gravity.CENTER
            })
    }

    override fun postBindView(cell: BaseCell<*>?) {
        cell?.let {cell->
            val pageName = cell.optStringParam("page_name")
            val tabIndex = cell.optIntParam("index")
            // Looks up the tab of the page's tab layout by the cell's index; it throws when the page
            // has none. The stored item supplies the request id when the view is attached.
            bindItem = TabLayoutHostRegistry.get(pageName)!!.getTabItems()[tabIndex]
        }
    }

    override fun postUnBindView(cell: BaseCell<*>?) {

    }

    override fun cellInited(cell: BaseCell<*>?) {

    }

    /*
    * 确保错误页面View 被添加(懒加载)
    * */
    fun ensureErrorViewAdded() {
        if (errorViewAdded) return
        errorViewAdded = true
        addView(
            errorBinding.root,
            android.widget.FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ValueConverter.scaleRound(200.0)
            ).apply {
                gravity = android.view.Gravity.CENTER
            })
    }

    fun loadRequest(tabRequestId:String) {
        val disposable = repository.openTab(tabRequestId)
            .doOnNext { it?.let(RefreshEventPoster) }
            .doOnError {
                if (it is ApiException) {
                    showError(it.displayMessage)
                }
            }.subscribe()
        cancelRequest = { disposable.dispose() }

    }

    /*
    * 显示错误信息
    * */
    fun showError(errorMsg:String) {
        ensureErrorViewAdded()
        loadingBinding.root.visibility = GONE
        errorBinding.root.visibility = VISIBLE
        errorBinding.errorText.text = errorMsg
    }

    /*
    * 显示加载中
    * */
    fun showLoading() {
        loadingBinding.root.visibility = VISIBLE
        errorBinding.root.visibility = GONE
    }

    /*
   * 开始旋转动画
   * */
    fun startRotation() {
       // Created once and reused across attaches: one full turn per 1000 ms, repeating until
       // onDetachedFromWindow cancels it.
       if (loadingAnimator == null) {
           loadingAnimator = ObjectAnimator.ofFloat(loadingBinding.loadingImg, "rotation", 0f, 360f).apply {
               setDuration(1000)
               repeatCount = ObjectAnimator.INFINITE
           }
       }
        loadingAnimator?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtil.d("onAttachedToWindow")
        // Every attach resets to the loading state, hiding an error panel left from an earlier
        // failure.
        showLoading()
        startRotation()
        // No request is made when no tab item was bound or its requestId is null.
        bindItem?.requestId?.apply { loadRequest(this) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtil.d("onDetachedFromWindow")
        loadingAnimator?.cancel()
        cancelRequest?.invoke()
        cancelRequest = null
    }

}
