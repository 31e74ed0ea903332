/*
 * Plays a raw-resource guide video in a StyledPlayerView and lets the user mute, replay, skip or
 * continue. initView reads the launch source and builds the player, and initData wires the
 * buttons. When playback reaches STATE_ENDED, the skip button is swapped for fading-in replay and
 * open buttons. Lifecycle methods pause, resume and finally release the shared player. Leaving
 * goes back when opened from settings, or opens the main page and writes a per-version first-start
 * flag when opened from the launcher.
 */
package com.fenlarex.mine.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import unnamed.LoginLabel
import com.fenlarex.jalvitro.utils.PackageUtil
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import unnamed.openMainPage

/**
 * 详细描述: app功能引导界面
 *
 */
@LoginLabel("功能引导")
class FunctionGuideActivity : BaseActivity() {

    /**
     * Launch source read from the intent; FROM_LAUNCHER or FROM_ABOUT decides what nextPage does.
     */
    private var mFrom = 0
    private var mPlayer: SimpleExoPlayer? = null
    /**
     * True while the video is muted; starts muted because initializePlayer calls mute(silence).
     */
    private var silence = true
    companion object {
        const val FROM_LAUNCHER = 1 // 从launcher进入
        const val FROM_ABOUT = 2 // 从设置界面进入
        private const val FROM = "from"
        fun start(ctx: Context, from: Int) {
            val intent = Intent(ctx, FunctionGuideActivity::class.java)
            intent.putExtra(FROM, from)
            ctx.startActivity(intent)
        }
    }

    override fun isSetImmersive(): Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        hideActionBar()
        findViewById<TextView>(R.id.tvLogs)!!.movementMethod = ScrollingMovementMethod.getInstance()
        // A missing extra defaults to FROM_ABOUT, so nextPage just goes back.
        mFrom = intent.getIntExtra(FROM, FROM_ABOUT)
        initializePlayer()
    }

    override fun initData() {
        findViewById<TextView>(R.id.tvReplay)!!.setOnClickListener {
            // Reapplies the current mute state before restarting so the volume and icon agree with
            // silence.
            mute(silence)
            rePlayer()
        }
        findViewById<ImageView>(R.id.ivMute)!!.setOnClickListener {
            // Applies the opposite state first, then flips the flag so it records what was just
            // applied.
            mute(silence.not())
            silence = silence.not()
        }
        findViewById<TextView>(R.id.tvOpen)!!.setOnClickListener {
            nextPage()
        }
        findViewById<TextView>(R.id.tvSkip)!!.setOnClickListener {
            nextPage()
        }
    }

    override fun getLayoutResourceId(): Int {
        return 2131558472
    }

    private fun buildMediaSource(): MediaItem {
        return MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.launch_5))
    }

    private fun rePlayer() {
        // Seeking to 0 and setting playWhenReady restarts a finished video; the buttons return to
        // the during-playback layout with only skip visible.
        mPlayer?.seekTo(0)
        mPlayer?.playWhenReady = true
        findViewById<TextView>(R.id.tvReplay)!!.visibility = View.GONE
        findViewById<TextView>(R.id.tvOpen)!!.visibility = View.GONE
        findViewById<TextView>(R.id.tvSkip)!!.visibility = View.VISIBLE
    }

    private fun completionPlay() {
        // Fades replay and open from transparent to opaque over 500 ms while they are made visible
        // below.
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                findViewById<TextView>(R.id.tvReplay)?.alpha = it.animatedValue as Float
                findViewById<TextView>(R.id.tvOpen)?.alpha = it.animatedValue as Float
            }
            duration = 500
            start()
        }
        findViewById<TextView>(R.id.tvSkip)!!.visibility = View.GONE
        findViewById<TextView>(R.id.tvReplay)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvOpen)!!.visibility = View.VISIBLE
    }

    private fun initializePlayer() {
        val player = SimpleExoPlayer.Builder(this).build()
        findViewById<StyledPlayerView>(R.id.videoView)!!.player = player
        mPlayer = player
        mPlayer?.setMediaItem(buildMediaSource())
        mPlayer?.prepare()
        // Only STATE_ENDED is handled, so completionPlay runs each time playback reaches the end.
        mPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    completionPlay()
                }
            }
        })
        mute(silence)
    }

    private fun mute(isMute: Boolean) {
        if (isMute) {
            findViewById<ImageView>(R.id.ivMute)!!.setImageResource(2131689579)
            mPlayer?.volume = 0f
        } else {
            findViewById<ImageView>(R.id.ivMute)!!.setImageResource(2131689580)
            mPlayer?.volume = 1f
        }
    }

    private fun nextPage() {
       // Any other mFrom value does nothing, leaving the user on this screen.
       if (mFrom == FROM_ABOUT) {
            super.onBackPressed()
        } else if (mFrom == FROM_LAUNCHER) {
            openMainPage(this@FunctionGuideActivity)
            finish()
            // Writes false under the fixed prefix plus the version name, so the flag applies to
            // the current app version only.
            SpUtilsForGive.putBoolean(
                this@FunctionGuideActivity,
                "app_if_first_start" + PackageUtil.getVersionName(context),
                false
            )
        }
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPlayer?.stop()
        mPlayer?.release()
    }

    override fun onResume() {
        super.onResume()
        // After the video has ended, it is sought to its current position and prepared again
        // rather than played; otherwise play resumes it.
        if (mPlayer?.playbackState == Player.STATE_ENDED) {
            mPlayer?.seekTo(mPlayer?.currentPosition ?: 0)
            mPlayer?.prepare()
        } else {
            mPlayer?.play()
        }
    }

    override fun onPause() {
        super.onPause()
        // An ended player is left alone, so pausing only affects active playback.
        if (mPlayer?.playbackState != Player.STATE_ENDED) {
            mPlayer?.pause()
        }
    }
}
