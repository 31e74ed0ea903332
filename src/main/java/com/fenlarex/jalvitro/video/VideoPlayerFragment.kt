/*
 * Fragment that plays one video URL with ExoPlayer through a disk cache. It shows a placeholder
 * image while the player is idle or buffering, or when playback fails. Arguments from newInstance
 * are read in handleArgsBundle. The player is built in initView or onStart, paused in onStop, and
 * released in onDestroyView, and initPlayer skips building when a player already exists. onPause
 * and onSaveInstanceState save the position, which resumePlayer reuses after playback ends. Errors
 * go to a PlayerEventListener found on attach.
 */
package com.fenlarex.jalvitro.video

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.jalvitro.config.ConfigUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.common.fragment.BaseFragment
import com.fenlarex.jalvitro.utils.ClassUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.application.GiveApplication
import kotlin.math.max
import unnamed.VideoCacheHolder

class VideoPlayerFragment : BaseFragment() {

    companion object {
        /**
         * The bundle keys written here must match the ones handleArgsBundle reads back.
         */
        fun newInstance(
            imageUrl: String?,
            videoUrl: String,
            repeat: Boolean,
            isMute: Boolean
        ): VideoPlayerFragment {
            val args = Bundle()
            val fragment = VideoPlayerFragment()
            args.putSerializable("key.video.url", videoUrl)
            args.putBoolean("key.video.mute", isMute)
            args.putBoolean("key.video.repeat", repeat)
            args.putString("key.image.url", imageUrl)
            fragment.arguments = args
            return fragment
        }
    }

    private var playerView: StyledPlayerView? = null

    /**
     * Assigned in initView before initPlayer runs, because the listener callbacks and show methods
     * use it as soon as a player exists.
     */
    private lateinit var placeHolderImageView: ImageView
    private var player: ExoPlayer? = null
    private var repeat = false
    private var listener: PlayerEventListener? = null
    private var videoUrl: String? = null
    private var imageUrl: String? = null
    private var mute = false
    private var frameView: View? = null
    private var hostActivity: Activity? = null


    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            LogUtil.d("onPlaybackStateChanged:$playbackState, ${player?.playerError.toString()}")
            when {
                // A pending player error overrides the state mapping and keeps the video hidden.
                player?.playerError != null -> {
                    //播放异常了，展示占位图
                    placeHolderImageView.visibility = View.VISIBLE
                    playerView?.visibility = View.GONE
                }

                else -> when (playbackState) {
                    // READY and ENDED show the video surface, so the last frame stays visible
                    // after playback ends. BUFFERING and IDLE show the placeholder.
                    Player.STATE_READY -> showPlayer()
                    Player.STATE_BUFFERING -> {
                        showPlaceHolder()
                    }

                    Player.STATE_ENDED -> {
                        //播放完成了
                        showPlayer()
                    }

                    Player.STATE_IDLE -> {
                        //初始化了
                        showPlaceHolder()
                    }
                }
            }

            super.onPlaybackStateChanged(playbackState)
        }

        // The error is forwarded to the host listener when there is one, and the placeholder
        // replaces the video.
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            LogUtil.d("onPlaybackStateChanged:$error")
            listener?.onPlayerError(error)
            placeHolderImageView.visibility = View.VISIBLE
            playerView?.visibility = View.GONE
        }
    }

    private fun pausePlayer() {
        player?.playWhenReady = false
    }

    /**
     * Detaches the view and removes the listener before releasing, so no callbacks reach a
     * released player. Clearing the field lets initPlayer build a fresh player on the next
     * onStart.
     */
    private fun releasePlayer() {
        playerView?.player = null
        player?.let {
            it.removeListener(playerListener)
            it.release()
        }
        player = null
    }

    /**
     * Filled by savePlaybackState. initPlayer reads playWhenReady, and resumePlayer reads the
     * index and position.
     */
    private var playWhenReady = true
    private var mediaItemIndex = 0
    private var contentPosition: Long = 0

    /**
     * Seeks to the saved position only when playback has ended; otherwise the player simply
     * continues from where it is.
     */
    private fun resumePlayer() {
        player?.apply {
            if (playbackState == Player.STATE_ENDED) {
                seekTo(mediaItemIndex, this@VideoPlayerFragment.contentPosition)
            }

            playWhenReady = true
        }
    }

    /**
     * Does nothing before the fragment is added. The stored flag and the volume change only when a
     * player exists.
     */
    fun setMute(isMute: Boolean) {
        if (!isAdded) return
        player?.apply {
            mute = isMute
            volume = if (mute) 0f else 1f
        }
    }

    private fun showPlayer() {
        playerView?.visibility = View.VISIBLE
        placeHolderImageView.visibility = View.GONE
        // The video gets a black frame behind it, while showPlaceHolder makes the frame
        // transparent.
        frameView?.setBackgroundColor(Color.BLACK)
    }

    private fun showPlaceHolder() {
        placeHolderImageView.visibility = View.VISIBLE
        playerView?.visibility = View.GONE
        frameView?.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun savePlaybackState() {
        player?.apply {
            this@VideoPlayerFragment.playWhenReady = playWhenReady
            mediaItemIndex = currentMediaItemIndex
            // The max call keeps the saved position from going negative.
            this@VideoPlayerFragment.contentPosition = max(0L, contentPosition)
        }
    }

    /**
     * Reads go through the cache first and fall back to a DefaultDataSource, which uses the HTTP
     * factory for network URIs. Redirects between http and https are followed.
     */
    private fun createMediaSource2(videoUrl: String): MediaSource {
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)

        // 构建网络数据源，它用于在需要时远程获取视频数据
        val defaultDataSourceFactory =
            DefaultDataSource.Factory(requireContext(), httpDataSourceFactory)

        // 构建缓存数据源，该数据源在读取数据之前和之后会访问缓存，以及写入缓存
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(VideoCacheHolder.getCache(mActivity))
            .setUpstreamDataSourceFactory(defaultDataSourceFactory)
            // 读取缓存出错时绕过缓存
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        // 构建媒体源
        return ProgressiveMediaSource.Factory(cacheDataSourceFactory)
            .createMediaSource(MediaItem.Builder().setUri(Uri.parse(videoUrl)).build())
    }

    /**
     * When no parent or activity provides the listener, errors only show up as the placeholder.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = context as? Activity
        listener = ClassUtils.parentFragmentOrActivityIsType(
            context,
            this,
            PlayerEventListener::class.java
        )
    }

    override fun handleArgsBundle(bundle: Bundle?) {
        super.handleArgsBundle(bundle)
        bundle?.apply {
            videoUrl = getString("key.video.url")
            // Missing boolean keys default to false, giving no looping and sound on.
            repeat = getBoolean("key.video.repeat")
            mute = getBoolean("key.video.mute")
            imageUrl = getString("key.image.url")
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_video_player
    }

    override fun initView() {
        super.initView()
        playerView = mRootView.requireViewById(R.id.playerView)
        frameView = mRootView.requireViewById(R.id.flFrame)
        placeHolderImageView = mRootView.requireViewById(R.id.placeHolderImage)
        // The settings button in the player controls is hidden.
        playerView?.findViewById<View>(R.id.exo_settings)?.visibility = View.GONE
        //播放器连接失败后，展示旧图
        if (!videoUrl.isNullOrEmpty()) {
            initPlayer()
        }

        // The placeholder image loads whether or not a player was created.
        AppImageLoader.loadWithPlaceholder(mActivity, placeHolderImageView, imageUrl, R.mipmap.image_show_windows_empty)
    }

    interface PlayerEventListener {
        fun onPlayerError(error: PlaybackException?)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is paused before the player is released so the surface stops using it first.
        playerView?.onPause()
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        savePlaybackState()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        savePlaybackState()
    }

    override fun onStart() {
        super.onStart()
        // Rebuilds the player if onDestroyView released it. On the first start the null check
        // makes this a no-op after initView.
        initPlayer()

        playerView?.onResume()
        resumePlayer()
    }

    override fun onStop() {
        super.onStop()
        playerView?.onPause()
        // Only pauses, so the player and its buffer survive until the view is destroyed.
        pausePlayer()
    }

    private fun initPlayer() {
        // In grayscale mode no player is created, so no video plays.
        if (ConfigUtils.getInstance().config.isGrayscaleMode()){
            return
        }
        if (player!= null){
            return
        }
        videoUrl?.let {
            if (it.isNullOrEmpty()) {
                return
            }

            val  player = ExoPlayer.Builder(GiveApplication.appHolder.getApplication()).build()
            //循环播放
            if (repeat) {
                player.repeatMode = Player.REPEAT_MODE_ALL
            } else {
                player.repeatMode = Player.REPEAT_MODE_OFF
            }
            player.playWhenReady = playWhenReady
            // Volume is set only when muted; otherwise the player's default volume applies.
            if (mute){
                player.volume = 0f
            }
            val mediaSource = createMediaSource2(it)

            // The listener is added before prepare so the first state changes reach it.
            player.addListener(playerListener)
            player.setMediaSource(mediaSource)
            player.prepare()
            player.play()
            playerView?.player = player
            // Stored last; the null check at the top of initPlayer depends on this field.
            this.player = player
        }
    }
    /**
     * Returns the stored flag, taken from the arguments or from the last setMute made while a
     * player existed.
     */
    fun isMute():Boolean{
        return mute
    }
}
