/*
 * Draws one bitmap frame scaled to its bounds and advances frames by scheduling itself as a
 * Runnable through the drawable's callback, so it only advances while a callback is set. start
 * resets to the first frame and schedules the next step after delays[0]. Each run moves to the
 * next frame, counts a loop on wrap-around, and reschedules after that frame's delay. frames and
 * delays share indices, so delays needs at least as many entries as frames. Alpha and color filter
 * go to the shared Paint, and the first frame sets the intrinsic size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Plays the frames of an animated PNG. A loop count of 0 repeats forever; when the last loop ends
 * the last frame stays on screen.
 */
public class PngAnimationDrawable extends Drawable implements Animatable, Runnable {

    private final List<Bitmap> frames;
    private final int[] delays;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int loopCount;
    private int currentFrame;
    private int playedLoops;
    private boolean running;

    public PngAnimationDrawable(List<Bitmap> frames, int[] delays, int loopCount) {
        this.frames = frames;
        this.delays = delays;
        this.loopCount = loopCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public int getFrameCount() {
        return frames.size();
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    @Override
    public void start() {
        // With fewer than two frames there is nothing to animate, and a second start while running
        // is ignored rather than restarting.
        if (running || frames.size() < 2) {
            return;
        }
        running = true;
        playedLoops = 0;
        currentFrame = 0;
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + delays[0]);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        int next = currentFrame + 1;
        if (next >= frames.size()) {
            playedLoops++;
            // Example: with loopCount 2 and 3 frames, the wrap after frame 2 counts loop 1 and
            // goes back to frame 0; the next wrap counts loop 2 and stops with frame 2 still
            // drawn.
            if (loopCount > 0 && playedLoops >= loopCount) {
                running = false;
                return;
            }
            next = 0;
        }
        currentFrame = next;
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + delays[currentFrame]);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (frames.isEmpty()) {
            return;
        }
        Bitmap bitmap = frames.get(currentFrame);
        Rect bounds = getBounds();
        canvas.drawBitmap(bitmap, null, bounds, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 tells the framework there is no intrinsic size when there are no frames.
        return frames.isEmpty() ? -1 : frames.get(0).getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frames.isEmpty() ? -1 : frames.get(0).getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
