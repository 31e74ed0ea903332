/*
 * Adapts a RelativeLayout that holds an inflated one-plus-two image row (three image views and a
 * container) to the component measuring interface. Each ComponentMeasurer method maps directly
 * onto Android's measure, layout and measured-size calls, so the component framework can size and
 * place it like a normal view. An ImageLoadConfig is built once per view, with memory and full
 * disk caching, high priority, and the default CMS placeholder for both loading and error.
 */
package com.fenlarex.jalvitro.cms.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenlarex.R;
import com.fenlarex.jalvitro.ImageLoadConfig;

import unnamed.ComponentMeasurer;

class GOnePlusTwoViewImpl extends RelativeLayout implements ComponentMeasurer {

    public final View rootView;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final LinearLayout halfLayout;
    public final ImageLoadConfig imageLoadConfig;


    public GOnePlusTwoViewImpl(Context context) {
        this(context, null);
    }

    public GOnePlusTwoViewImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GOnePlusTwoViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated into this layout, so rootView is this layout, holding the inflated row.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_cms_one_plus_two, this);
        imageOne = rootView.findViewById(R.id.imageOne);
        imageTwo = rootView.findViewById(R.id.imageTwo);
        imageThree = rootView.findViewById(R.id.imageThree);
        halfLayout = rootView.findViewById(R.id.halfLayout);
        // Placeholder and error use the same drawable, so a failed load looks the same as one
        // still in progress.
        imageLoadConfig = new ImageLoadConfig.Builder()
                .setCacheInMemory(true)
                .setDiskCache(ImageLoadConfig.DiskCache.ALL)
                .setPlaceholder(R.drawable.place_holder_cms_default)
                .setError(R.drawable.place_holder_cms_default)
                .setPriority(ImageLoadConfig.LoadPriority.HIGH)
                .build();
    }

    /**
     * comLayout and onComLayout both call layout, and measureComponent and onComMeasure both call
     * measure, so either entry point gives the same result.
     */
    @Override
    public void comLayout(int left, int top, int right, int bottom) {
        layout(left, top, right, bottom);
    }

    @Override
    public int getComMeasuredHeight() {
        // Valid only after a measure pass through measureComponent or onComMeasure.
        return getMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        layout(l, t, r, b);
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
    }
}
