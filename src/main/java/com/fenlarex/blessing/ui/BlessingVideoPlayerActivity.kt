/*
 * Plays one blessing video selected by videoId. initData shows the loading state and asks
 * VideoPlayerPresenter for the entry, and its callbacks move the EmptyLayout into the empty, error
 * or content state. On success the info is stored and a BlessingVideoPlayerFragment is placed in
 * clContent, but only while the activity is started; otherwise onResume places it later. The share
 * button appears only for valid share info and opens a ShareDialog built from it.
 */
package com.fenlarex.blessing.ui

import android.view.View
import android.widget.FrameLayout
import com.google.android.exoplayer2.PlaybackException
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.gatui.views.EmptyLayout
import com.fenlarex.jalvitro.network.exceptions.ApiException
import com.fenlarex.jalvitro.network.exceptions.BusinessException
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.blessing.entities.VideoBlessingInfo
import com.fenlarex.blessing.presenter.VideoPlayerPresenter
import com.fenlarex.kaiframework.share.entity.ShareJsParams
import com.fenlarex.kaiframework.share.entity.ShareObject
import com.fenlarex.kaiframework.share.entity.ShareViewItem
import com.fenlarex.kaiframework.share.ui.ShareDialog
import unnamed.ActivityMarker
import unnamed.BridgeCallback
import unnamed.FragmentReplacer
import unnamed.ImmersiveUtils
import unnamed.NetErrorMapper
import unnamed.PageAnnotation
import unnamed.ScreenHelper
import unnamed.VideoBlessingContract

@PageAnnotation
@ActivityMarker
class BlessingVideoPlayerActivity : BaseActivity(), BridgeCallback,
    VideoBlessingContract.VideoBlessingView, BlessingVideoPlayerFragment.PlayerErrorListener {

    /**
     * Passed unchanged to loadVideo, so it must hold the wanted id by the time initData runs.
     */
    @JvmField
    var videoId = ""
    private lateinit var playerELView: EmptyLayout
    private var info: VideoBlessingInfo? = null
    private var shareButton: View? = null
    /**
     * Set once a player fragment has been placed. onResume uses it to place a fragment that was
     * skipped because the load finished while stopped.
     */
    private var fragmentShown = false
    /**
     * True between onStop and the next onStart. During that time onLoadSuccess stores the info but
     * does not place the fragment.
     */
    private var stopped = false

    private val presenter = VideoPlayerPresenter(this)

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_video_player
    }

    override fun immersive() {
        ImmersiveUtils.makeImmersive(this)
    }

    override fun initData() {
        super.initData()
        playerELView.showLoadingView()
        presenter.loadVideo(videoId)
    }

    override fun initView() {
        hideActionBar()
        super.initView()
        ScreenHelper.setup(this)
        val backBtn = findViewById<View>(R.id.backBtn)!!
        playerELView = findViewById<EmptyLayout>(R.id.playerEL)!!
        playerELView.setRetryListener { onRetryClick(it) }
        backBtn.setOnClickListener { onBackClick(it) }
        val shareBtn = mRootView.findViewById<View>(R.id.shareBtn)!!
        shareBtn.setOnClickListener { onShareClick(it) }
        this.shareButton = shareBtn
        val topButtonLayout = findViewById<View>(R.id.topButtonViews)
        val marginLayoutParams = topButtonLayout?.layoutParams as? FrameLayout.LayoutParams
        marginLayoutParams?.topMargin = StatusBarUtils.getStatusBarHeight(this) +
                resources.getDimensionPixelSize(R.dimen.dp_16)
    }

    override fun onLoadStart() {
        playerELView.showEmpty()
    }

    override fun onLoadError(t: Throwable) {
        // Falls back to the generic network error string when the mapper gives no message.
        val message = NetErrorMapper.messageOf(t) ?: getString(R.string.net_error)
        playerELView.setErrorText(message)
        // Retry is offered unless the failure is a BusinessException, either directly or as the
        // cause of an ApiException. For example, an ApiException wrapping an IOException stays
        // retryable.
        var disableRetry = t is BusinessException
        if (t is ApiException) {
            disableRetry = t.cause is BusinessException
        }
        playerELView.showErrorWithRetry(!disableRetry)
    }

    override fun onLoadSuccess(info: VideoBlessingInfo) {
        val shareInfo = info.shareInfo
        if (shareInfo != null && shareInfo.isValid()) {
            shareButton?.visibility = View.VISIBLE
        } else {
            shareButton?.visibility = View.GONE
        }
        // Content is shown even while stopped; only the fragment placement waits.
        playerELView.showContent()
        this.info = info
        if (stopped) return
        showPlayerFragment()
    }

    private fun showPlayerFragment() {
        // This is a no-op until a successful load has stored info. An onResume that comes before
        // the load finishes places nothing and leaves fragmentShown false.
        info?.let {
            fragmentShown = true
            FragmentReplacer.replaceFragment(
                this,
                R.id.clContent,
                // The fragment reads the info from its arguments when it is created.
                BlessingVideoPlayerFragment.newInstance(it)
            )
        }

    }

    override fun onReady() {
        ToastUtil.show(this, R.string.string_share_cancel)
    }

    override fun onMessage(platform: Int, jsonParam: String) {
        ToastUtil.show(this, R.string.string_share_complete)
    }

    override fun onClose() {
        ToastUtil.show(this, R.string.string_share_error)
    }

    private fun onRetryClick(view: View) {
        initData()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onShareClick(view: View) {
        share()
    }

    private fun share() {
        val shareJsParams = ShareJsParams()
        shareJsParams.channel = 63
        val shareAble = mutableListOf<ShareViewItem>()
        // One share item is built for each platform listed by the params object, and all of them
        // carry the same share info.
        for (i in shareJsParams.sharePlatformList) {
            val shareObject = ShareObject(
                null,
                null,
                null,
                null,
                102,
                i.toInt(),
                null,
                null,
                null,
                null,
                null
            )

            // Without share info the objects keep their null fields. With it, any missing field
            // becomes an empty string.
            info?.shareInfo?.let { shareInfo ->
                shareObject.title = shareInfo.title ?: ""
                shareObject.content = shareInfo.desc ?: ""
                shareObject.imageUrl = shareInfo.image ?: ""
                shareObject.targetUrl = shareInfo.linkUrl ?: ""
            }
            val viewItem = ShareViewItem(this, shareObject)
            shareAble.add(viewItem)
        }
        val mDialog = ShareDialog(this)
        // The dialog reports back through this activity's BridgeCallback methods above, each of
        // which shows a toast.
        mDialog.setShareListener(this)
        mDialog.showDialog(shareAble)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Places the fragment on the first resume after a load that finished while stopped. Before
        // any load succeeds, this call does nothing.
        if (!fragmentShown) {
            showPlayerFragment()
        }
    }

    override fun onStart() {
        super.onStart()
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    override fun onPlayerError(error: PlaybackException) {
        // A playback failure hides the share button and shows a fixed error with retry disabled,
        // whatever the error's type.
        shareButton?.visibility = View.GONE
        playerELView.setErrorText(getString(R.string.net_error_other))
        playerELView.showErrorWithRetry(false)
    }

    companion object
}
