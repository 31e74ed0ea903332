/*
 * Draws the pull-down-to-refresh header for SmartRefreshLayout: an icon that turns with the drag,
 * a label, and a loading animation shown when a refresh ends. While dragging, onMoving rotates the
 * icon in proportion to the pull; onReleased starts a continuous spin; onFinish cancels the spin,
 * swaps the icon for the loading animation and reports its duration; returning to the None state
 * or detaching restores the idle icon. The icon and animation are pushed down by the status bar
 * height so they clear it.
 */
package com.fenlarex.jalvitro.pull2refresh.header;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlarex.jalvitro.gatui.views.IconFontView;
import com.fenlarex.jalvitro.gatui.views.ResIds;
import com.fenlarex.jalvitro.gatui.views.load.GatLoadingAnimView;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.StatusBarUtil;

public class GatClassicHeader extends InternalAbstract implements RefreshHeader {

    public IconFontView iconView;//下拉的箭头
    public TextView textView;//文字
    public GatLoadingAnimView loadingAnimView;

    /**
     * Initialized after the superclass constructor, so getResources works; each label can be
     * replaced before its state arrives.
     */
    public String pullingText = getResources().getString(ResIds.string.ptr_header_pulling);
    public String refreshingText = getResources().getString(ResIds.string.ptr_header_refreshing);
    public String loadingText = getResources().getString(ResIds.string.ptr_header_loading);
    public String releaseText = getResources().getString(ResIds.string.ptr_header_release_refresh);
    public String finishedText = getResources().getString(ResIds.string.ptr_header_refresh_finished);
    public String failedText = getResources().getString(ResIds.string.ptr_header_refresh_failed);

    public AnimatorSet animatorSet = new AnimatorSet();
    public ObjectAnimator rotationAnimator = null;


    public GatClassicHeader(Context context) {
        this(context, null);
    }

    public GatClassicHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Adding to topMargin rather than setting it keeps any margin from the layout XML; the text
     * view is not shifted.
     */
    public GatClassicHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(ResIds.layout.layout_gat_classic_header, this);
        iconView = view.findViewById(ResIds.id.image);
        loadingAnimView = view.findViewById(ResIds.id.animation_iv);
        textView = view.findViewById(ResIds.id.text);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        ((MarginLayoutParams)iconView.getLayoutParams()).topMargin += statusBarHeight;
        ((MarginLayoutParams)loadingAnimView.getLayoutParams()).topMargin += statusBarHeight;
    }

    private void showLoadingAnim() {
        loadingAnimView.setVisibility(VISIBLE);
        iconView.setVisibility(GONE);
        loadingAnimView.startAnimation();
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight) {
        startRotation();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight) {
    }

    /**
     * Returning the animation duration makes the layout hold the header open until the loading
     * animation has played, so changing that animation's length changes the close delay.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        cancelAnimator();
        showLoadingAnim();
        if (success) {
            textView.setText(finishedText);
        } else {
            textView.setText(failedText);
        }
        return (int) loadingAnimView.getAnimationDuration();
    }

    public IconFontView getImageView() {
        return iconView;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Rotation follows the drag fraction, e.g. percent 0.25 gives 90 degrees and 1.0 a full turn;
     * pulling past 1.0 keeps turning. Moves that are not drags, like the rebound, leave the icon
     * alone.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (isDragging) {
            //百分比，360*pencent即角度
            iconView.setRotation(percent * 360);
        }
    }

    /**
     * The icon is first eased back to 0 degrees over 50 ms, then the cached animator spins it from
     * 0 to 360 once per second with a repeat count of -1, meaning until cancelAnimator is called.
     */
    private void startRotation() {
        iconView.animate().rotation(0).setDuration(50L).start();
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0, 360);
            rotationAnimator.setDuration(1000);
            rotationAnimator.setRepeatCount(-1);
        }
        animatorSet.play(rotationAnimator);
        animatorSet.start();
    }

    /**
     * Restores the idle look: stops and hides the loading animation, shows the icon and zeroes the
     * rotation left by dragging or spinning.
     */
    private void resetIcon() {
        loadingAnimView.stopAnimation();
        loadingAnimView.setVisibility(GONE);
        iconView.setVisibility(VISIBLE);
        iconView.setRotation(0);
    }

    private void cancelAnimator() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public void applyDefaultColors() {
        loadingAnimView.setAnimationDrawableColor(false);
        iconView.setTextColor(Color.parseColor("#ff8800"));
        textView.setTextColor(Color.parseColor("#999999"));
        iconView.invalidate();
    }

    /**
     * Only an exact match with Color.WHITE selects the alternate animation drawable; any other
     * color, even near-white, uses the default one.
     */
    public void setHeaderViewColor(@ColorInt int color) {
        if (color == Color.WHITE) {
            loadingAnimView.setAnimationDrawableColor(true);
        } else {
            loadingAnimView.setAnimationDrawableColor(false);
        }

        textView.setTextColor(color);
        iconView.setTextColor(color);
        iconView.invalidate();
    }

    /**
     * Stopping the endless spin and the loading animation here keeps them from running on a view
     * that is no longer shown.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimator();
        resetIcon();
    }

    /**
     * None arrives when a cycle ends, so it is where the icon is reset for the next pull.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
                resetIcon();
                break;
            case PullDownToRefresh:
                textView.setText(pullingText);
                break;
            case Refreshing:
            case RefreshReleased:
                textView.setText(refreshingText);
                break;
            case ReleaseToRefresh:
                textView.setText(releaseText);
                break;
            case Loading:
                textView.setText(loadingText);
                break;
        }
    }

}
