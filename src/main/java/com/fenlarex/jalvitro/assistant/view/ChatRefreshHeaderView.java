/*
 * Custom pull-to-refresh header for SmartRefreshLayout that reacts to its callbacks. While
 * dragging, an image is rotated in proportion to the pull; on release it spins continuously. On
 * finish the spin stops, a frame animation replaces the image, and that animation's duration is
 * returned as the finish delay. onStateChanged sets the label text for each state and resets the
 * views when the state returns to None, as detaching from the window also does.
 */
package com.fenlarex.jalvitro.assistant.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenlarex.jalvitro.gatui.views.ResIds;
import com.fenlarex.jalvitro.gatui.views.load.GatLoadingAnimView;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.R;
import unnamed.StatusBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

@SuppressLint("RestrictedApi")
public class ChatRefreshHeaderView extends InternalAbstract implements RefreshHeader {

    public final GatLoadingAnimView loadingAnimView;
    public TextView textView;
    public final String pullingText = getResources().getString(ResIds.string.ptr_header_pulling);
    public final String refreshingText = getResources().getString(ResIds.string.ptr_header_refreshing);
    public final String loadingText = getResources().getString(ResIds.string.ptr_header_loading);
    public final String releaseText = getResources().getString(ResIds.string.ptr_header_release_refresh);
    public final String finishedText = getResources().getString(ResIds.string.ptr_header_refresh_finished);
    public final String finishedTextSecondary = getResources().getString(ResIds.string.ptr_header_refresh_finished);
    public View imageView;
    /**
     * animatorSet is reused across refreshes. rotateAnimator is created lazily on the first
     * release and then kept.
     */
    public AnimatorSet animatorSet;
    public ObjectAnimator rotateAnimator;

    public ChatRefreshHeaderView(Context context) {
        this(context, null);
    }

    public ChatRefreshHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRefreshHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animatorSet = new AnimatorSet();
        rotateAnimator = null;
        // Inflating with this view as the parent attaches the layout, so the returned view is the
        // header itself and the lookups search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ai_chat_refresh_header, this);
        this.imageView = view.findViewById(R.id.image);
        this.loadingAnimView = view.findViewById(R.id.animation_iv);
        loadingAnimView.setAnimationDrawableRes(R.drawable.anim_drawable_refresh_header);
        this.textView = view.findViewById(R.id.text);

        // Shift the header content below the status bar
        int h = StatusBarUtil.getStatusBarHeight(context);
        ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).topMargin += h;
        ((ViewGroup.MarginLayoutParams) loadingAnimView.getLayoutParams()).topMargin += h;
    }

    /**
     * The image is first animated back to rotation 0 over 50 ms from wherever dragging left it.
     * The set then plays an endless 0-to-360 spin at one second per turn; a repeat count of -1
     * means infinite.
     */
    private void startRotation() {
        imageView.animate().rotation(0).setDuration(50).start();
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0, 360);
            rotateAnimator.setDuration(1000);
            rotateAnimator.setRepeatCount(-1);
        }
        animatorSet.play(rotateAnimator);
        animatorSet.start();
    }

    /**
     * Cancelling the set stops the endless spin. The image keeps its current angle until
     * resetViews sets it to 0.
     */
    private void stopRotation() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int headerHeight, int maxDragHeight) {
        startRotation();
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int headerHeight, int maxDragHeight) {
    }

    /**
     * Returns the frame animation's duration as an int, which the refresh layout uses as the delay
     * before closing the header. Both outcomes set a finished label.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        stopRotation();
        showLoadingAnim();
        if (success) {
            textView.setText(finishedText);
        } else {
            textView.setText(finishedTextSecondary);
        }
        return (int) loadingAnimView.getAnimationDuration();
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Only drag movement rotates the image: a percent of 0.5 gives 180 degrees and 1.0 a full
     * turn. Movement while the layout animates on its own leaves the angle alone.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offsetPx, int headerHeight, int maxDragHeightPx) {
        if (isDragging) {
            imageView.setRotation(360 * percent);
        }
    }

    public final void showLoadingAnim() {
        loadingAnimView.setVisibility(VISIBLE);
        imageView.setVisibility(GONE);
        loadingAnimView.startAnimation();
    }

    /**
     * Returns the header to its idle look: the spin is cancelled, the frame animation is stopped
     * and hidden, and the image is shown at angle 0.
     */
    public final void resetViews() {
        stopRotation();
        loadingAnimView.stopAnimation();
        loadingAnimView.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        imageView.setRotation(0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetViews();
    }

    /**
     * Refreshing and RefreshReleased share the refreshing label. States not listed leave the label
     * as it was.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        final TextView textView = this.textView;
        switch (newState) {
            case None:
                resetViews();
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
            default:
                break;
        }
    }
}
