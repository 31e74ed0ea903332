// Stand-in for ExoPlayer 2's ExoPlayer: plays its media items in order through android.media.MediaPlayer and reports Player states and errors to its listeners.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Here this is a concrete class built on android.media.MediaPlayer, whereas in the real library
 * ExoPlayer is an interface whose Builder returns an implementation with its own renderers.
 */
public class ExoPlayer implements Player {

    public static class Builder {
        protected final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            return new ExoPlayer(context);
        }
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private List<MediaItem> mediaItems = Collections.emptyList();
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private int playbackState = STATE_IDLE;
    private PlaybackException playerError;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private boolean deviceMuted;
    private int currentIndex;
    private long pendingSeekMs;
    private boolean prepared;

    protected ExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    // ---- listeners and state ----

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    @Nullable
    public PlaybackException getPlayerError() {
        return playerError;
    }

    private void setPlaybackState(int state) {
        if (playbackState != state) {
            playbackState = state;
            for (Listener listener : listeners) {
                listener.onPlaybackStateChanged(state);
            }
        }
    }

    private void fail(String message, Throwable cause, int errorCode) {
        releaseMediaPlayer();
        playerError = new PlaybackException(message, cause, errorCode);
        for (Listener listener : listeners) {
            listener.onPlayerError(playerError);
        }
        setPlaybackState(STATE_IDLE);
    }

    // ---- media ----

    public void setMediaSource(MediaSource mediaSource) {
        setItems(mediaSource.getMediaItems());
    }

    public void setMediaItem(MediaItem mediaItem) {
        setItems(Collections.singletonList(mediaItem));
    }

    private void setItems(List<MediaItem> items) {
        releaseMediaPlayer();
        mediaItems = new ArrayList<>(items);
        currentIndex = 0;
        pendingSeekMs = 0;
        // Replacing the items drops the player to STATE_IDLE, so prepare must be called again; the
        // real player stays prepared and buffers the new items.
        setPlaybackState(STATE_IDLE);
    }

    public void prepare() {
        playerError = null;
        if (mediaItems.isEmpty()) {
            setPlaybackState(STATE_ENDED);
            return;
        }
        // Reopens the current item on every call; the real ExoPlayer ignores prepare unless it is
        // idle.
        openCurrent();
    }

    private Uri playableUri(Uri uri) {
        if (uri != null && RawResourceDataSource.RAW_RESOURCE_SCHEME.equals(uri.getScheme())) {
            return Uri.parse("android.resource://" + context.getPackageName() + "/" + uri.getLastPathSegment());
        }
        return uri;
    }

    private void openCurrent() {
        releaseMediaPlayer();
        setPlaybackState(STATE_BUFFERING);
        MediaItem item = mediaItems.get(currentIndex);
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setDataSource(context, playableUri(item.uri));
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            applyVolume();
            player.setLooping(repeatMode == REPEAT_MODE_ONE || (repeatMode == REPEAT_MODE_ALL && mediaItems.size() == 1));
            player.setOnPreparedListener(mp -> {
                if (mp != mediaPlayer) {
                    return;
                }
                prepared = true;
                if (pendingSeekMs > 0) {
                    mp.seekTo((int) pendingSeekMs);
                    pendingSeekMs = 0;
                }
                setPlaybackState(STATE_READY);
                if (playWhenReady) {
                    mp.start();
                }
            });
            player.setOnCompletionListener(mp -> {
                if (mp == mediaPlayer) {
                    onItemCompleted();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                if (mp == mediaPlayer) {
                    fail("MediaPlayer error " + what + "/" + extra, null, PlaybackException.ERROR_CODE_DECODING_FAILED);
                }
                return true;
            });
            player.setOnVideoSizeChangedListener((mp, width, height) -> {
                for (Listener listener : listeners) {
                    // Reports the video's size through onSurfaceSizeChanged; in the real library
                    // that callback gives the size of the output surface, and video size has its
                    // own callback.
                    listener.onSurfaceSizeChanged(width, height);
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            handler.post(() -> fail("Cannot open " + item.uri, e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
        }
    }

    private void onItemCompleted() {
        if (currentIndex + 1 < mediaItems.size()) {
            currentIndex++;
            openCurrent();
        } else if (repeatMode == REPEAT_MODE_ALL && mediaItems.size() > 1) {
            currentIndex = 0;
            openCurrent();
        } else {
            setPlaybackState(STATE_ENDED);
        }
    }

    private void releaseMediaPlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            MediaPlayer old = mediaPlayer;
            mediaPlayer = null;
            old.release();
        }
    }

    // ---- controls ----

    public void play() {
        setPlayWhenReady(true);
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && prepared) {
            if (playWhenReady && playbackState == STATE_READY) {
                mediaPlayer.start();
            } else if (!playWhenReady && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(repeatMode == REPEAT_MODE_ONE || (repeatMode == REPEAT_MODE_ALL && mediaItems.size() == 1));
        }
    }

    public void seekTo(long positionMs) {
        seekTo(currentIndex, positionMs);
    }

    public void seekTo(int mediaItemIndex, long positionMs) {
        if (mediaItems.isEmpty()) {
            return;
        }
        int index = Math.max(0, Math.min(mediaItemIndex, mediaItems.size() - 1));
        if (index != currentIndex || playbackState == STATE_ENDED || mediaPlayer == null) {
            currentIndex = index;
            pendingSeekMs = positionMs;
            if (playbackState != STATE_IDLE || mediaPlayer != null) {
                openCurrent();
            }
        } else if (prepared) {
            mediaPlayer.seekTo((int) positionMs);
        } else {
            pendingSeekMs = positionMs;
        }
    }

    public void stop() {
        releaseMediaPlayer();
        setPlaybackState(STATE_IDLE);
    }

    public void release() {
        releaseMediaPlayer();
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        applyVolume();
    }

    public void setDeviceMuted(boolean muted, int flags) {
        // Mutes only this player's MediaPlayer and ignores flags; the real call mutes the device's
        // audio stream.
        deviceMuted = muted;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float v = deviceMuted ? 0f : volume;
            mediaPlayer.setVolume(v, v);
        }
    }

    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : pendingSeekMs;
    }

    public long getContentPosition() {
        return getCurrentPosition();
    }

    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : C_TIME_UNSET;
    }

    public int getCurrentMediaItemIndex() {
        return currentIndex;
    }

    /** The duration before the media is prepared (ExoPlayer's C.TIME_UNSET). */
    public static final long C_TIME_UNSET = Long.MIN_VALUE + 1;

    /** Shows the video on the given surface (StyledPlayerView passes its SurfaceView's holder). */
    public void setVideoSurfaceHolder(@Nullable SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }
}
