/*
 * The view state is a scale plus a translation of the source's top-left corner; gestures, the zoom
 * animation and onDraw all read or write these fields, and clampScale and clampTranslation bring
 * them back in range after each change. The bitmap held is the source reduced by sampleSize, so
 * drawing multiplies the scale by it. Nothing is shown until both a decoded bitmap and a view size
 * exist: onImageOrSizeReady runs when either arrives and then fits the image. The decode runs on
 * its own thread and hands its result to the main thread.
 */
package com.fenlarex.jalvitro.imagepicker.widget.scaleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

import unnamed.ImageSource;
import unnamed.OnImageEventListener;

/**
 * Shows one local image that can be zoomed (pinch, double tap) and panned. The file is decoded off
 * the main thread at a reduced sample size, so large and long images fit in memory. A scale is view
 * pixels per source pixel; the smallest scale shows the whole image inside the view. While the image
 * is zoomed, the parent (the preview pager) is kept from taking the drag until an edge is reached.
 * A single tap is reported as a click.
 */
public class SubsamplingScaleImageView extends View {
    /**
     * Limits for the decoded bitmap: no side above 4096 and at most 8,388,608 pixels.
     */
    private static final int MAX_BITMAP_SIDE = 4096;
    private static final long MAX_BITMAP_PIXELS = 8L * 1024 * 1024;
    private static final long ANIM_DURATION = 300;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private Bitmap bitmap;
    private int sampleSize = 1;
    private int sWidth;
    private int sHeight;
    /**
     * Path of the latest setImage call; a decode for any other path is dropped when it finishes.
     */
    private String loadingPath;
    /**
     * Makes onImageSizeReady fire once per image, not on every resize.
     */
    private boolean readyNotified;

    private float scale;
    private float minScale;
    private float maxScale = 2F;
    private float doubleTapZoomScale = 1F;
    // view position of the source image's top-left corner
    private float transX;
    private float transY;
    private ValueAnimator animator;

    private OnImageEventListener onImageEventListener;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!isReady()) {
                    return false;
                }
                // Toggle: below 90% of the double-tap scale it zooms in to that scale, capped at
                // maxScale, otherwise back to the fitted scale. E.g. minScale 0.3 and
                // doubleTapZoomScale 1: at 0.3 a double tap goes to 1, at 1 it returns to 0.3.
                float target = scale < doubleTapZoomScale * 0.9F ? Math.min(doubleTapZoomScale, maxScale) : minScale;
                // The tapped source point stays under the finger as far as the edges allow.
                animateTo(target, viewToSourceX(e.getX()), viewToSourceY(e.getY()), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning pauses while a pinch is running.
                if (!isReady() || scaleDetector.isInProgress()) {
                    return false;
                }
                float before = transX;
                transX -= distanceX;
                transY -= distanceY;
                clampTranslation();
                // nothing moved sideways: at an edge, so the pager may take the drag
                if (Math.abs(distanceX) > Math.abs(distanceY) && before == transX) {
                    disallowParentIntercept(false);
                }
                invalidate();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!isReady()) {
                    return false;
                }
                // The source point under the focus is read at the old scale, then the translation
                // is set so that point stays under the focus at the new one.
                float newScale = clampScale(scale * detector.getScaleFactor());
                float sx = viewToSourceX(detector.getFocusX());
                float sy = viewToSourceY(detector.getFocusY());
                scale = newScale;
                transX = detector.getFocusX() - sx * scale;
                transY = detector.getFocusY() - sy * scale;
                clampTranslation();
                invalidate();
                return true;
            }
        });
    }

    public void setOnImageEventListener(OnImageEventListener listener) {
        this.onImageEventListener = listener;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setDoubleTapZoomScale(float doubleTapZoomScale) {
        this.doubleTapZoomScale = doubleTapZoomScale;
    }

    public float getScale() {
        return scale;
    }

    public int getSWidth() {
        return sWidth;
    }

    public int getSHeight() {
        return sHeight;
    }

    public boolean isReady() {
        return bitmap != null && getWidth() > 0 && getHeight() > 0;
    }

    /**
     * Decodes the file in the background; the image shows once decoded, fitted inside the view.
     */
    public void setImage(ImageSource source) {
        // Reset so the old image is not shown while the new one decodes.
        cancelAnimation();
        bitmap = null;
        sWidth = 0;
        sHeight = 0;
        readyNotified = false;
        invalidate();
        if (source == null || source.path == null) {
            loadingPath = null;
            return;
        }
        final String path = source.path;
        loadingPath = path;
        new Thread(() -> {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // Reads only the dimensions; no pixels are allocated.
            BitmapFactory.decodeFile(path, bounds);
            int sample = 1;
            // Doubles the sample until both limits hold. E.g. 12000x9000: at 2 it is 6000x4500, a
            // side above 4096; at 4 it is 3000x2250, 6,750,000 pixels, so the sample is 4.
            while (bounds.outWidth / sample > MAX_BITMAP_SIDE || bounds.outHeight / sample > MAX_BITMAP_SIDE
                    || (long) (bounds.outWidth / sample) * (bounds.outHeight / sample) > MAX_BITMAP_PIXELS) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap decoded = null;
            try {
                // An out-of-memory decode leaves the result null, and the view stays blank.
                decoded = BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError ignored) {
                // left blank
            }
            final Bitmap result = decoded;
            final int finalSample = sample;
            final int width = bounds.outWidth;
            final int height = bounds.outHeight;
            mainHandler.post(() -> {
                // Dropped when setImage has since been called with another path or none, or when
                // the decode failed.
                if (!path.equals(loadingPath) || result == null) {
                    return;
                }
                bitmap = result;
                sampleSize = finalSample;
                // The full source size from the bounds pass, or the bitmap size times the sample
                // when the bounds gave none.
                sWidth = width > 0 ? width : result.getWidth() * finalSample;
                sHeight = height > 0 ? height : result.getHeight() * finalSample;
                onImageOrSizeReady();
            });
        }, "SubsamplingScaleImageView").start();
    }

    /**
     * Zooms to the scale, with the source point moved to the view's centre as far as the image
     * edges allow.
     */
    public void setScaleAndCenterWithAnim(float targetScale, PointF sCenter) {
        if (!isReady()) {
            return;
        }
        animateTo(clampScale(targetScale), sCenter.x, sCenter.y, getWidth() / 2F, getHeight() / 2F);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        onImageOrSizeReady();
    }

    private void onImageOrSizeReady() {
        if (!isReady()) {
            return;
        }
        // Fits the whole image: e.g. a 1080x1920 view and a 4000x3000 source give min(0.27, 0.64)
        // = 0.27.
        minScale = Math.min(getWidth() / (float) sWidth, getHeight() / (float) sHeight);
        // Runs on every size change too, so a resize also returns to the fitted view.
        scale = minScale;
        transX = 0;
        transY = 0;
        clampTranslation();
        invalidate();
        if (!readyNotified) {
            readyNotified = true;
            if (onImageEventListener != null) {
                onImageEventListener.onImageSizeReady(sWidth, sHeight);
            }
        }
    }

    private void animateTo(float targetScale, float sx, float sy, float vx, float vy) {
        cancelAnimation();
        // clampTranslation works on the fields, so the end position is found by setting them to
        // the target, clamping, reading the result and restoring the start values.
        final float startScale = scale;
        final float startX = transX;
        final float startY = transY;
        // end position: the source point at (vx, vy), then held inside the edges
        float saveScale = scale;
        scale = targetScale;
        transX = vx - sx * targetScale;
        transY = vy - sy * targetScale;
        clampTranslation();
        final float endX = transX;
        final float endY = transY;
        scale = saveScale;
        transX = startX;
        transY = startY;
        animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            // Scale and translation move linearly together from the start values to the end
            // values.
            scale = startScale + (targetScale - startScale) * f;
            transX = startX + (endX - startX) * f;
            transY = startY + (endY - startY) * f;
            invalidate();
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private float clampScale(float value) {
        // Keeps the value in [minScale, maxScale]; when maxScale is below minScale, both bounds
        // are minScale.
        return Math.max(minScale, Math.min(Math.max(maxScale, minScale), value));
    }

    private void clampTranslation() {
        float scaledW = sWidth * scale;
        float scaledH = sHeight * scale;
        // An axis smaller than the view is centred; a larger one keeps the image covering the
        // view, e.g. a view 1080 wide and an image 2000 wide allow transX from -920 to 0.
        if (scaledW <= getWidth()) {
            transX = (getWidth() - scaledW) / 2;
        } else {
            transX = Math.min(0, Math.max(getWidth() - scaledW, transX));
        }
        if (scaledH <= getHeight()) {
            transY = (getHeight() - scaledH) / 2;
        } else {
            transY = Math.min(0, Math.max(getHeight() - scaledH, transY));
        }
    }

    private float viewToSourceX(float vx) {
        // Inverse of the mapping in onDraw: view point to source pixel.
        return (vx - transX) / scale;
    }

    private float viewToSourceY(float vy) {
        return (vy - transY) / scale;
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch stops the animation where it is.
            cancelAnimation();
            // zoomed in: the drag pans the image, not the pager
            disallowParentIntercept(isReady() && scale > minScale * 1.01F);
        }
        // Both detectors see every event, so pinch detection and tap or scroll detection run side
        // by side.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isReady()) {
            return;
        }
        // The bitmap is sampleSize times smaller than the source, e.g. scale 0.27 with sample 4
        // draws each bitmap pixel at 1.08 view pixels.
        float bitmapScale = scale * sampleSize;
        matrix.setScale(bitmapScale, bitmapScale);
        matrix.postTranslate(transX, transY);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
