/*
 * Plays one or more blessing videos from the fragment arguments in a looping or single-pass
 * ExoPlayer playlist, with call-to-action buttons chosen from the same data. The player is built
 * lazily in preparePlayer, tied to the lifecycle (started in onStart, paused in onStop, released
 * in onDestroyView), and rebuilt after release or retry. One Player.Listener drives the loading
 * indicator, the replay button, the retry button and the receive button's margin. Playback
 * position is snapshotted on pause and on state save. resumePlayer reuses that snapshot only when
 * playback has ended.
 */
package com.fenlarex.blessing.ui

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.fenlarex.R
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ClassUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.fenlarex.application.GiveApplication
import com.fenlarex.blessing.entities.VideoBlessingInfo
import com.fenlarex.home.activity.MainActivity
import kotlin.math.max
import unnamed.GradientBorderDrawable
import unnamed.LoginHelper
import unnamed.VideoCacheHolder

class BlessingVideoPlayerFragment : BaseFragment() {
    /**
     * Playback errors are forwarded to a parent fragment or activity that implements this
     * interface.
     */
    interface PlayerErrorListener {
        fun onPlayerError(error: PlaybackException)
    }

    companion object {
        private const val KEY_BLESSING_INFO = "key.video.info"
        private const val KEY_IS_REPEAT = "key.video.repeat"
        private const val KEY_IS_STARTUP = "key.is.startup"

        /**
         * Both flags default to false, so a plain call gives a single-pass, non-startup player.
         */
        fun newInstance(
            data: VideoBlessingInfo,
            repeat: Boolean = false,
            isStartup: Boolean = false
        ): BlessingVideoPlayerFragment {
            val bundle = Bundle()
            val fragment = BlessingVideoPlayerFragment()
            bundle.putSerializable(KEY_BLESSING_INFO, data)
            bundle.putBoolean(KEY_IS_REPEAT, repeat)
            bundle.putBoolean(KEY_IS_STARTUP, isStartup)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Null until preparePlayer builds a player and again after releasePlayer, so the null check
     * doubles as the "already prepared" guard.
     */
    private var player: ExoPlayer? = null
    /**
     * Set in onAttach only when the context is an Activity; the click handlers do nothing while it
     * is null.
     */
    private var activity: Activity? = null

    private var blessingInfo: VideoBlessingInfo? = null
    private var playerErrorListener: PlayerErrorListener? = null
    private var seeAgainButton: View? = null
    private var videoBlessingButton: TextView? = null
    private var receiveBlessingButton: View? = null
    private var playerView: StyledPlayerView? = null
    private var retryButton: View? = null

    private var isRepeat = false
    private var isStartup = false
    private var screenHeight = 0
    /**
     * Last surface height seen, so the margin is recomputed only when the height really changes.
     */
    private var surfaceHeigth = 0

    /**
     * A stored value that is not a VideoBlessingInfo leaves blessingInfo null, which later stops
     * preparePlayer from playing anything; missing flags read as false.
     */
    override fun handleArgsBundle(bundle: Bundle?) {
        super.handleArgsBundle(bundle)
        if (bundle != null) {
            val value = bundle.getSerializable(KEY_BLESSING_INFO)
            blessingInfo = if (value is VideoBlessingInfo) {
                value
            } else {
                null
            }
            isStartup = bundle.getBoolean(KEY_IS_STARTUP)
            isRepeat = bundle.getBoolean(KEY_IS_REPEAT)
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_video_player_blessing
    }

    /**
     * Buttons are wired before the player is built; screenHeight is read afterwards and is only
     * needed once the surface size is reported.
     */
    override fun initView() {
        super.initView()
        val view = mRootView
        playerView = view.findViewById(R.id.player_view)
        playerView?.findViewById<View?>(R.id.exo_settings)?.visibility = View.GONE

        receiveBlessingButton = view.findViewById(R.id.receiveBlessingButton)
        videoBlessingButton = view.findViewById(R.id.videoBlessingButton) as TextView?

        seeAgainButton = view.findViewById(R.id.seeAgain)
        retryButton = view.findViewById(R.id.retryButton)

        retryButton?.setOnClickListener { onRetryClick(it) }

        setupButtons()
        preparePlayer()
        screenHeight = ScreenUtils.getInstance().getScreenHeight(mActivity)
    }

    /**
     * Releasing first matters, because preparePlayer returns early while a player still exists.
     */
    private fun onRetryClick(view: View) {
        retryButton?.visibility = View.GONE
        releasePlayer()
        preparePlayer()
    }

    /**
     * Runs from both initView and onStart; the guard turns the second call into a no-op until the
     * player has been released.
     */
    private fun preparePlayer() {
        if (player != null) {
            return
        }
        val url = blessingInfo?.playUrl
        // An empty or missing URL list leaves the player null, so every player call elsewhere is
        // skipped.
        if (url.isNullOrEmpty()) {
            return
        }
        val player = ExoPlayer.Builder(GiveApplication.getContext()).build()
        if (isRepeat) {
            player.setRepeatMode(Player.REPEAT_MODE_ALL)
        } else {
            player.setRepeatMode(Player.REPEAT_MODE_OFF)
        }
        player.setPlayWhenReady(playWhenReady)
        // Null entries are dropped and each remaining URL becomes one child source, so with
        // REPEAT_MODE_ALL the whole list loops, not just one clip.
        val mediaSource =
            ConcatenatingMediaSource(false, *buildMediaSources(url.filterNotNull()).toTypedArray())
        player.addListener(playerListener)
        player.setMediaSource(mediaSource)
        player.prepare()
        player.play()
        playerView?.setPlayer(player)
        this.player = player
    }

    private fun pausePlayer() {
        player?.playWhenReady = false
    }

    /**
     * The view is detached and the listener removed before release, so no callbacks reach stale
     * views.
     */
    private fun releasePlayer() {
        playerView?.setPlayer(null)
        player?.removeListener(playerListener)
        player?.release()
        player = null
    }

    /**
     * Only an ended player is moved, to the index and position captured by savePlaybackState; a
     * paused player simply continues.
     */
    private fun resumePlayer() {
        player?.let { player ->
            if (player.playbackState == Player.STATE_ENDED) {
                player.seekTo(mediaItemIndex, contentPosition)
            }
            player.playWhenReady = true
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_BUFFERING) {
                getLoadingHelper().showLoading()
            } else {
                getLoadingHelper().hideLoading()
            }
            // The replay button shows only when the playlist has finished, which never happens
            // under REPEAT_MODE_ALL.
            if (playbackState == Player.STATE_ENDED) {
                seeAgainButton?.visibility = View.VISIBLE
            } else {
                seeAgainButton?.visibility = View.INVISIBLE
            }
            super.onPlaybackStateChanged(playbackState)
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            LogUtil.d("onPlayerError error: ${error.errorCode}, ${error.getErrorCodeName()}, ${error.message}")
            // Retry is offered only in startup mode; otherwise the error goes only to the log and
            // the listener.
            if (isStartup) {
                retryButton?.visibility = View.VISIBLE
            }
            playerErrorListener?.onPlayerError(error)
        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            super.onSurfaceSizeChanged(width, height)
            LogUtil.d("onSurfaceSizeChanged width:$width, height:$height")
            if (surfaceHeigth == height) {
                return
            }
            surfaceHeigth = height
            // Applies only to a surface shorter than the screen and at least 100 px taller than
            // wide. For example, with screenHeight 2340 and a 900x1600 surface, 1000 <= 1600
            // holds, so bottomMargin becomes (2340-1600)/2 = 370 plus dp_48 in pixels, keeping the
            // button a fixed distance below the video.
            if (height < screenHeight && width + 100 <= height) {
                (receiveBlessingButton?.layoutParams as? FrameLayout.LayoutParams)?.apply {
                    bottomMargin =
                        (screenHeight - height) / 2 + resources.getDimensionPixelSize(R.dimen.dp_48)
                }
                receiveBlessingButton?.requestLayout()
            }
        }
    }

    private fun onEnterHomeClick(view: View) {
        trackHelper.onButtonClick("进入首页")
        activity?.apply {
            LoginHelper.routeToPage(this, "/app/unlock")
            mActivity.finish()
        }
    }

    private fun onLinkClick(view: View) {
        trackHelper.onButtonClick("运营配置按钮")
        // The captured local is used so the same Activity is passed to both the start and finish
        // calls.
        val activity = activity ?: return
        val link = blessingInfo?.linkUrl
        // Startup mode replaces this screen with MainActivity carrying the link; otherwise the
        // link is pushed over the current activity.
        if (isStartup) {
            MainActivity.start(activity, link)
            activity.finish()
        } else {
            ConfigMessenger.push(activity, link)
        }
    }

    private fun onReplayClick(view: View) {
        trackHelper.onButtonClick("再看一遍")
        player?.let {
            it.seekTo(0, 0L)
            it.play()
        }
    }

    /**
     * Defaults to true, so the first player autostarts; it then holds the value seen at the last
     * save.
     */
    private var playWhenReady = true

    private var mediaItemIndex = 0
    private var contentPosition = 0L

    private fun savePlaybackState() {
        player?.let {
            playWhenReady = it.playWhenReady
            mediaItemIndex = it.currentMediaItemIndex
            // Clamped to zero so a negative position is never stored for the later seek.
            contentPosition = max(0L, it.contentPosition)
        }
    }

    /**
     * Every source reads through the video cache, falling back to HTTP via DefaultDataSource.
     * Redirects between http and https are followed. After a cache error, reads bypass the cache
     * instead of failing.
     */
    private fun buildMediaSources(urls: List<String>): List<MediaSource> {
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)

        val defaultDataSourceFactory = DefaultDataSource.Factory(
            requireContext(),
            httpDataSourceFactory
        )

        val cacheDataSourceFactory =
            CacheDataSource.Factory()
                .setCache(VideoCacheHolder.getCache(mActivity))
                .setUpstreamDataSourceFactory(defaultDataSourceFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        return urls.map {
            MediaItem.Builder()
                .setUri(Uri.parse(it))
                .build()
        }.map {
            ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(it)
        }
    }

    private fun setupButtons() {
        val radius = resources.getDimension(R.dimen.dp_28)
        val width = resources.getDimension(R.dimen.dp_2)
        videoBlessingButton?.background = GradientBorderDrawable(radius, width)

        val buttonTxt = blessingInfo?.buttonTxt
        // Both a text and a link are needed for the link button. Without either, the button falls
        // back to entering the home page and is shown only in startup mode.
        if (buttonTxt.isNullOrEmpty() || blessingInfo?.linkUrl.isNullOrEmpty()) {
            if (isStartup) {
                videoBlessingButton?.visibility = View.VISIBLE
                videoBlessingButton?.text = resources.getString(R.string.string_enter_home_page)
            } else {
                videoBlessingButton?.visibility = View.GONE
            }
            videoBlessingButton?.setOnClickListener { onEnterHomeClick(it) }
        } else {
            videoBlessingButton?.visibility = View.VISIBLE
            videoBlessingButton?.text = blessingInfo?.buttonTxt
            videoBlessingButton?.setOnClickListener { onLinkClick(it) }
        }

        seeAgainButton?.setOnClickListener {
            onReplayClick(it)
        }
    }


    /**
     * The error listener is resolved here, before initView, and stays null when no parent
     * implements PlayerErrorListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.activity = context as? Activity
        this.playerErrorListener = ClassUtils.parentFragmentOrActivityIsType(
            context,
            this,
            PlayerErrorListener::class.java
        )
    }

    /**
     * Releasing here means returning from the back stack goes through initView, which builds a
     * fresh player.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        playerView?.onPause()
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Captures position and play state on every pause, so resumePlayer can return to where
     * playback ended.
     */
    override fun onPause() {
        super.onPause()
        savePlaybackState()
    }

    /**
     * After a stop the player still exists, so preparePlayer does nothing and resumePlayer
     * restarts playback. After onDestroyView a new player is built first.
     */
    override fun onStart() {
        super.onStart()
        preparePlayer()
        playerView?.onResume()
        resumePlayer()
    }

    /**
     * Sets playWhenReady to false rather than releasing, so the buffered media and position
     * survive until onStart.
     */
    override fun onStop() {
        super.onStop()
        playerView?.onPause()
        pausePlayer()
    }

    /**
     * Takes the same snapshot as onPause; it updates only the fields and is not written into
     * outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtil.d("onSaveInstanceState")
        savePlaybackState()
    }

}
