/*
 * Draws the pull-up-to-load footer for SmartRefreshLayout: a text label, a spinning arrow icon and
 * a no-more-data image inflated from a layout. The layout drives it through onStateChanged, which
 * swaps the label per state, onStartAnimator, which starts the arrow spinning, and onFinish, which
 * stops it and shows a success or failure label. Once setNoMoreData(true) is called, the no-more
 * image replaces the loading view and state changes stop updating the text until the flag is
 * cleared.
 */
package com.fenlarex.jalvitro.pull2refresh.footer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlarex.jalvitro.gatui.views.IconFontView;
import com.fenlarex.jalvitro.gatui.views.ResIds;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class GatClassicFooter extends InternalAbstract implements RefreshFooter {

    public final TextView textView;
    public final IconFontView arrowView;
    public final ImageView noMoreImage;
    public final View loadingView;
    /**
     * These initializers run after the InternalAbstract constructor returns, so getResources is
     * already usable; each label can be overwritten before the matching state arrives.
     */
    public String pullUpText = getResources().getString(ResIds.string.ptr_footer_pull_up_to_load);
    public String releaseText = getResources().getString(ResIds.string.ptr_footer_release_to_load_now);
    public String loadingText = getResources().getString(ResIds.string.ptr_footer_loading);
    public String refreshingText = getResources().getString(ResIds.string.ptr_header_refreshing);
    public String completeText = getResources().getString(ResIds.string.ptr_footer_loading_complete);
    public String failedText = getResources().getString(ResIds.string.ptr_footer_loading_failed);

    /**
     * Shared gate: while true, onStateChanged returns early and onFinish leaves the label
     * untouched.
     */
    public boolean noMoreData = false;
    public ObjectAnimator rotationAnimator;
    public AnimatorSet animatorSet = new AnimatorSet();

    public GatClassicFooter(Context context) {
        this(context, null);
    }

    public GatClassicFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GatClassicFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(ResIds.layout.layout_gat_classic_footer, this);
        textView = view.findViewById(ResIds.id.text);
        arrowView = view.findViewById(ResIds.id.arrow);
        noMoreImage = view.findViewById(ResIds.id.noMoreImg);
        loadingView = view.findViewById(ResIds.id.loadingView);
    }

    /**
     * Only a real change touches the views, so calling with true twice makes the second call a
     * no-op; clearing the flag also resets the label to the pull-up text. Always returns true,
     * telling the layout the footer handled the flag.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                noMoreImage.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
            } else {
                noMoreImage.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                textView.setText(pullUpText);
            }
        }
        return true;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {
        startRotation();
    }

    /**
     * The 500 returned is the number of milliseconds the layout waits, showing the finish label,
     * before it closes the footer.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        stopRotation();
        if (!noMoreData) {
            textView.setText(success ? completeText : failedText);
        }
        return 500;
    }

    /**
     * The animator is built once and reused; a repeat count of -1 makes it spin indefinitely at
     * one turn per 1000 ms until stopRotation cancels it.
     */
    public final void startRotation() {
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(arrowView, "rotation", 0, 360);
            rotationAnimator.setDuration(1000);
            rotationAnimator.setRepeatCount(-1);
        }
        animatorSet.play(rotationAnimator);
        animatorSet.start();
    }

    /**
     * Cancelling leaves the arrow at whatever angle it had reached, since nothing resets the
     * rotation here.
     */
    public final void stopRotation() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    /**
     * States not listed, such as the pull-down states, leave the label as it was.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case None:
                textView.setVisibility(VISIBLE);
                break;
            case PullUpToLoad:
                textView.setText(pullUpText);
                break;
            case Loading:
            case LoadReleased:
                textView.setText(loadingText);
                break;
            case ReleaseToLoad:
                textView.setText(releaseText);
                break;
            case Refreshing:
                textView.setText(refreshingText);
                break;
        }
    }

    /**
     * 设置已经加所有载数据的提示图片
     */
    public void setNoMoreDataImageResource(@DrawableRes int drawableRes) {
        noMoreImage.setImageResource(drawableRes);
    }
}
