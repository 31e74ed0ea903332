/*
 * Shows a muted, looping video over a placeholder image, switching between the two as ExoPlayer
 * reports its state. Callers pass URLs through setSources. It reloads the image only when its URL
 * changes, and it builds the player before handing the video URL to playVideo, which prepares and
 * starts a cached progressive source. The player exists only while the view is attached. Detaching
 * saves the content position, releases the player and moves the current URL to releasedVideoUrl.
 * Attaching again rebuilds the player from that URL and seeks back to the saved position.
 */
package com.fenlarex.jalvitro.video

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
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
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.application.GiveApplication
import unnamed.VideoCacheHolder

/**
 * 视频播放
 */
class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr){

    private var containerView: View
    private var playerView: StyledPlayerView
    private var placeHolderImage: ImageView
    private var player: ExoPlayer? = null
    /**
     * Content position saved on detach, in milliseconds and never negative; used to seek after
     * reattaching and when resuming an ended player.
     */
    private var resumePosition = 0L
    /**
     * Last image URL handed to the loader; setSources skips reloading when the same URL comes
     * again.
     */
    private var lastImageUrl:String? =null
    /**
     * URL the live player is playing; null before any player took one and after the player was
     * released.
     */
    private var currentVideoUrl:String? =null
    /**
     * URL kept from the released player so onAttachedToWindow can restart it; cleared as soon as
     * it is read.
     */
    private var releasedVideoUrl:String? =null

    init {
        // 加载 XML 布局
        containerView = LayoutInflater.from(context).inflate(R.layout.layout_video_player, this, false)
        // Inflated with attachToRoot false and then added by hand, so containerView is the
        // inflated root rather than this view.
        addView(containerView)

        playerView = containerView.requireViewById(R.id.playerView)
        placeHolderImage = containerView.requireViewById(R.id.placeHolderImage)
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when {
                // The error check comes first, so an errored player keeps the placeholder even
                // when its state would otherwise show the video.
                player?.playerError != null -> {
                    placeHolderImage.visibility = View.VISIBLE
                    playerView.visibility = View.GONE
                }

                // Buffering and idle keep the placeholder up; ready and ended show the video
                // surface.
                playbackState == Player.STATE_BUFFERING -> {
                    showPlaceholder()
                }

                playbackState == Player.STATE_IDLE -> {
                    showPlaceholder()
                }

                playbackState == Player.STATE_READY -> {
                    showVideo()
                }

                playbackState == Player.STATE_ENDED -> {
                    showVideo()
                }
            }
            super.onPlaybackStateChanged(playbackState)
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            placeHolderImage.visibility = View.VISIBLE
            playerView.visibility = View.GONE
        }
    }

    /**
     * url有变化时更新视频播放
     */
    fun playVideo(videoUrl:String){
        // The same URL returns early so repeated binds don't restart playback; without a player
        // currentVideoUrl stays unset, so a later call with this URL tries again.
        if(currentVideoUrl==videoUrl){
            return
        }
        player?.let{
            currentVideoUrl = videoUrl
            LogUtil.d("currentVideoUrl:$videoUrl")
            val mediaSource = createMediaSource3(videoUrl)
            it.setMediaSource(mediaSource)
            it.prepare()
            it.play()
        }
    }

    fun createMediaSource3(videoUrl: String): MediaSource{
        // The HTTP upstream follows redirects between http and https; DefaultDataSource also reads
        // local schemes such as file and content.
        val cacheDataSourceFactory = DefaultDataSource.Factory(context,DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true))
        // Reads go through the shared cache from VideoCacheHolder; FLAG_IGNORE_CACHE_ON_ERROR
        // makes reads bypass the cache after a cache error instead of failing playback.
        val factory = CacheDataSource.Factory().setCache(VideoCacheHolder.getCache(context)).setUpstreamDataSourceFactory(cacheDataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        val mediaItem = MediaItem.Builder().setUri(Uri.parse(videoUrl)).build()
        val source = ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem)
        return source
    }

    fun showPlaceholder(){
        placeHolderImage.visibility = View.VISIBLE
        playerView.visibility = View.GONE
        containerView.setBackgroundColor(Color.TRANSPARENT)
    }

    fun initPlayer(){
        // In grayscale mode no player is built, so playVideo does nothing and only the placeholder
        // shows.
        if(ConfigUtils.getInstance().config.isGrayscaleMode()){
            return
        }
        if(player!=null){
            return
        }
        // Built on the application context rather than this view's; muted, starts as soon as it is
        // prepared and loops the item forever.
        player = ExoPlayer.Builder(GiveApplication.appHolder.getAppContext()).build().apply {
            repeatMode = Player.REPEAT_MODE_ALL
            playWhenReady = true
            volume = 0f
            addListener(playerListener)
        }
        playerView.player = player
    }

    fun loadPlaceholderImage(imageUrl:String){
        AppImageLoader.loadWithPlaceholderAndListener(placeHolderImage, imageUrl, R.color.color_eeeeee, null)
    }

    fun pausePlayback(){
        // Only clears playWhenReady, keeping the loaded media and position so resumePlayback can
        // continue from there.
        player?.playWhenReady = false
    }

    fun resumePlayback(){
        player?.let {
            // An ended player is moved back to resumePosition before play is requested again.
            if (it.playbackState == Player.STATE_ENDED) {
                it.seekTo(resumePosition)
            }
            it.playWhenReady = true
        }
    }

    fun showVideo() {
        playerView.visibility = View.VISIBLE
        placeHolderImage.visibility = View.GONE
        containerView.setBackgroundColor(Color.BLACK)
    }

    fun setSources(imageUrl: String?,videoUrl: String?){
        // A null argument leaves that part as it was.
        if(imageUrl!=null){
            if(lastImageUrl!=imageUrl){
                loadPlaceholderImage(imageUrl)
                lastImageUrl = imageUrl
            }
        }
        if(videoUrl!=null){
            // initPlayer comes first because playVideo does nothing without a player.
            initPlayer()
            playVideo(videoUrl)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 组件被添加到窗口
        LogUtil.d("onAttachedToWindow")
        val url = releasedVideoUrl
        releasedVideoUrl = null
        // Restarts only if a player was released on detach and nothing has been played since; the
        // seek restores the position saved in onDetachedFromWindow.
        if (url != null && currentVideoUrl == null) {
            initPlayer()
            playVideo(url)
            player?.seekTo(resumePosition)
        }
        resumePlayback()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 组件被移出界面而消失
        LogUtil.d("onDetachedFromWindow")
        player?.let {
            // Read before release, since the position goes away with the player; coerceAtLeast
            // keeps it from being negative.
            resumePosition = it.contentPosition.coerceAtLeast(0)
        }
        pausePlayback()
        player?.let {
            it.removeListener(playerListener)
            it.release()
            releasedVideoUrl = currentVideoUrl
            currentVideoUrl = null
        }
        player = null
        // Unbinds the view from the released player.
        playerView.player = null
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // 当前组件的可见性发生变化
        LogUtil.d("onVisibilityChanged:$visibility")

    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // 组件所在窗口的焦点发生变化
        LogUtil.d("onWindowFocusChanged:$hasWindowFocus")
    }

}
