/*
 * Hosts one SubsamplingScaleImageView for a preview page, added as a full-size child by every
 * constructor. When the image view reports the image size, tall images are zoomed so their width
 * fills the screen, anchored at the top, and that scale also becomes the double-tap zoom. Calls
 * for click handling, maximum scale and image source are forwarded to the inner view.
 */
package com.fenlarex.jalvitro.imagepicker.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fenlarex.jalvitro.imagepicker.widget.scaleview.SubsamplingScaleImageView;

import unnamed.ImageSource;
import unnamed.OnImageEventListener;
import unnamed.ScreenSize;

public class PicturePreviewPageView extends FrameLayout {
    public SubsamplingScaleImageView imageView;

    public PicturePreviewPageView(Context context) {
        super(context);
        initImageView(context);
    }

    public PicturePreviewPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initImageView(context);
    }

    public PicturePreviewPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initImageView(context);
    }


    /**
     * Called from the size-ready listener set up in initImageView.
     */
    public static void applyLongImageZoom(SubsamplingScaleImageView imageView, int width, int height) {
        zoomLongImageToWidth(imageView, width, height);
    }

    public static void zoomLongImageToWidth(SubsamplingScaleImageView imageView, int width, int height) {
        // Only images at least 1500 px tall and at least three times as tall as wide are zoomed.
        // The ratio uses integer division, so 1000x2999 gives 2 and is skipped, while 1000x3000
        // gives 3. On a 1080 px wide screen, a 540x3000 image gets sc = 2.0.
        if (height < 1500 || height / width < 3) {
            return;
        }
        float screenW = ScreenSize.getInstance().getWidth(imageView.getContext());
        float sc = screenW / width;
        imageView.setScaleAndCenterWithAnim(sc, new PointF(screenW / 2, 0));
        imageView.setDoubleTapZoomScale(sc);
    }

    public final void initImageView(Context context) {
        imageView = new SubsamplingScaleImageView(context);
        // -1 for both sizes is MATCH_PARENT, so the image view fills the frame.
        addView(imageView, -1, -1);
        imageView.setOnImageEventListener(new OnImageEventListener() {

            @Override
            public void onImageSizeReady(int width, int height) {
                applyLongImageZoom(imageView, width, height);
            }
        });
    }

    public SubsamplingScaleImageView getOriginImageView() {
        return imageView;
    }

    public void setMaxScale(float maxScale) {
        imageView.setMaxScale(maxScale);
    }

    /**
     * Clicks are handed to the inner image view, which covers the whole frame, instead of this
     * layout.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    public void setOriginImage(ImageSource source) {
        imageView.setImage(source);
    }
}
