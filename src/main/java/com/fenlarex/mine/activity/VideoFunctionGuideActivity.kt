/*
 * Plays a bundled guide video full screen, muted at first, with replay, mute, skip and open
 * controls. initView reads the entry source, builds the player and starts a 100 ms main-thread
 * poll that compares the playback position with the duration captured when the player becomes
 * ready. Within the last second, the poll calls completionPlay, which fades in replay and open and
 * hides skip. isFinish makes that step run once per playthrough, and the player listener clears it
 * on a ready state near the start. nextPage either just closes the screen or also launches login
 * and writes a per-version preference flag, depending on the entry source.
 */
package com.fenlarex.mine.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.PackageUtil
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import com.fenlarex.databinding.ActivityVideoFunctionGuideBinding
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.LoginHelper
import unnamed.LoginLabel
import unnamed.MainScheduler
import unnamed.SchedulerProvider
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

/**
 * 功能引导
 */
@LoginLabel("功能引导")
class VideoFunctionGuideActivity : BaseActivity() {

    companion object {

        /**
         * 1.从启动页进来
         * 2.从关于页进来
         */
        private const val FROM = "from"
        const val FROM_LAUNCHER = 1
        const val FROM_ABOUT = 2
        /**
         * Stores `from` as an extra. A value other than FROM_LAUNCHER or FROM_ABOUT makes nextPage
         * do nothing.
         */
        fun start(ctx: Context, from: Int) {
            val intent = Intent(ctx, VideoFunctionGuideActivity::class.java)
            intent.putExtra(FROM, from)
            ctx.startActivity(intent)
        }
    }

    private val binding: ActivityVideoFunctionGuideBinding by ViewBindingProperty { activity: BaseActivity ->
        ActivityVideoFunctionGuideBinding.bind(requireActivityContentView(activity))
    }
    private var mPlayer: SimpleExoPlayer? = null
    private var currentTime = 0L
    private var duration = 0L
    private var isFinish = false
    private var alphaAnimation: ValueAnimator? = null
    private var animationDispose: Disposable? = null
    private var silence = true
    private var mFrom = 0

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_video_function_guide
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        hideActionBar()
        binding.tvLogs.movementMethod = ScrollingMovementMethod.getInstance()
        // A missing extra defaults to 2 (FROM_ABOUT), so the buttons then only close the screen.
        mFrom = intent.getIntExtra(FROM, 2)
        initializePlayer()
        // The poll is bound to DESTROY and observed on the main thread, so it can read the player
        // and touch views directly.
        animationDispose = Observable.interval(100, TimeUnit.MILLISECONDS)
            .subscribeOn(SchedulerProvider.background())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(MainScheduler.mainThread())
            .subscribe {
                if (animationDispose != null && animationDispose?.isDisposed == true) return@subscribe
                if (mPlayer != null && mPlayer?.playbackState == Player.STATE_READY) {
                    currentTime = mPlayer?.currentPosition ?: 0L
                    // Example: with duration 15000 ms, the first tick at or after 14000 ms
                    // triggers the end state, about a second early.
                    if (currentTime >= duration - 1000 && !isFinish) {
                        completionPlay()
                        // Set after the call, because completionPlay returns at once when isFinish
                        // is already true.
                        isFinish = true
                    }
                    LogUtil.d("duration:$duration currentTime:$currentTime")
                }
            }
    }

    override fun initData() {
        binding.tvReplay.setOnClickListener {
            // Re-applies the current mute choice before restarting, so the icon and volume stay in
            // step.
            mute(silence)
            rePlayer()
        }
        binding.ivMute.setOnClickListener {
            // Flips the stored choice; later replays reuse it.
            silence = !silence
            mute(silence)
        }
        binding.tvOpen.setOnClickListener { nextPage() }
        binding.tvSkip.setOnClickListener { nextPage() }
    }

    private fun buildMediaSource(): MediaItem {
        val rawVideoUri = RawResourceDataSource.buildRawResourceUri(R.raw.guide_video)
        return MediaItem.fromUri(rawVideoUri)
    }

    private fun initializePlayer() {
        mPlayer = SimpleExoPlayer.Builder(this).build()
        binding.videoView.player = mPlayer
        mPlayer?.setMediaItem(buildMediaSource())
        mPlayer?.prepare()
        mPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                LogUtil.d("onPlaybackStateChanged:$state")
                if (state == Player.STATE_READY) {
                    // duration is only known here, so the poll's end check relies on this having
                    // run first.
                    duration = mPlayer?.duration ?: 0L
                    // Clearing isFinish only near the start keeps a ready state late in the video
                    // from arming the end step again.
                    if ((mPlayer?.currentPosition ?: 0L) < 1 * 1000L) {
                        isFinish = false
                    }
                }
            }
        })
        // silence starts true, so playback begins at volume 0 with the closed-volume icon.
        mute(silence)
    }

    private fun mute(isMute: Boolean) {
        if (isMute) {
            binding.ivMute.setImageResource(R.mipmap.icon_volume_close)
            mPlayer?.volume = 0f
        } else {
            binding.ivMute.setImageResource(R.mipmap.icon_volume_open)
            mPlayer?.volume = 1.0f
        }
    }

    override fun onPause() {
        super.onPause()
        // An ended player is left alone; any other state is paused.
        if (mPlayer?.playbackState != Player.STATE_ENDED) {
            mPlayer?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mPlayer?.playbackState == Player.STATE_ENDED) {
            // When playback has ended, the player is re-prepared at its current position instead
            // of being told to play.
            mPlayer?.seekTo(mPlayer?.currentPosition ?: 0L)
            mPlayer?.prepare()
        } else {
            mPlayer?.play()
        }
    }


    /**
     * 播放完成时状态
     */
    private fun completionPlay() {
        // Skips a second fade while one is running or after the end step has already run for this
        // playthrough.
        if (alphaAnimation?.isRunning == true || isFinish) return
        alphaAnimation = ValueAnimator.ofFloat(0f, 1f)
        alphaAnimation?.addUpdateListener { valueAnimator ->
            binding.tvReplay.let { it.alpha = valueAnimator.animatedValue as Float }
            binding.tvOpen.let { it.alpha = valueAnimator.animatedValue as Float }
        }
        // The fade lasts 500 ms, raising alpha from 0 to 1 on both buttons.
        alphaAnimation?.duration = 500
        alphaAnimation?.start()
        binding.tvSkip.visibility = View.GONE
        binding.tvReplay.visibility = View.VISIBLE
        binding.tvOpen.visibility = View.VISIBLE
    }

    /**
     * 下一页逻辑
     */
    private fun nextPage() {
        when (mFrom) {
            FROM_ABOUT -> finish()
            FROM_LAUNCHER -> {
                // on after the guide as the start page goes on: into the app when logged in (after
                // an upgrade), else to the login page (a new install)
                LoginHelper.launchLogin(this)
                finish()
                // finish() does not stop this method, so the flag is still written. Its key
                // includes the version name, which makes it per app version.
                SpUtilsForGive.putBoolean(
                    this,
                    "app_if_first_start${PackageUtil.getVersionName(context)}",
                    false
                )
            }
        }
    }

    /**
     * 重新播放
     */
    private fun rePlayer() {
        // Returns the buttons to their playing layout; isFinish is cleared by the listener, not
        // here.
        mPlayer?.seekTo(0)
        mPlayer?.playWhenReady = true
        binding.tvReplay.visibility = View.GONE
        binding.tvOpen.visibility = View.GONE
        binding.tvSkip.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the poll before the player is stopped and released.
        animationDispose?.dispose()
        mPlayer?.stop()
        mPlayer?.release()
    }

    /**
     * The guide is shown full screen without immersive mode.
     */
    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isSetImmersive(): Boolean {
        return false
    }

}
