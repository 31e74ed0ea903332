// Stand-in for ExoPlayer 2's StyledPlayerView: a FrameLayout with a SurfaceView that shows the video of the player set on it.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

public class StyledPlayerView extends FrameLayout {

    private final SurfaceView surfaceView;
    @Nullable
    private Player player;

    public StyledPlayerView(Context context) {
        this(context, null);
    }

    public StyledPlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyledPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    public void setPlayer(@Nullable Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player instanceof ExoPlayer) {
            ((ExoPlayer) this.player).setVideoSurfaceHolder(null);
        }
        this.player = player;
        if (player instanceof ExoPlayer) {
            ((ExoPlayer) player).setVideoSurfaceHolder(surfaceView.getHolder());
        }
    }

    /** Called from the host's onResume; the SurfaceView needs nothing here (only a GL surface would). */
    public void onResume() {
    }

    /** Called from the host's onPause; the SurfaceView needs nothing here (only a GL surface would). */
    public void onPause() {
    }
}
