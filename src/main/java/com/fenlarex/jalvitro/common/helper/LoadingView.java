/*
 * Wraps an existing view in a FrameLayout so that a centered loading overlay, with a spinning icon
 * and tip text, can be shown over it. The static wrap methods splice the LoadingView into the
 * content's old place in the view tree. The overlay itself is inflated only on the first show, so
 * hide or finish calls made before that do nothing. Detaching from the window hides the overlay
 * and stops the animator.
 */
package com.fenlarex.jalvitro.common.helper;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenlarex.jalvitro.gatui.views.IconFontView;

import unnamed.R;

/**
 * 自定义保底loading控件。
 */
public class LoadingView extends FrameLayout {
    public View loadingLayout;
    public IconFontView iconView;
    public TextView tipView;
    public ObjectAnimator rotateAnimator;

    public LoadingView(@NonNull Context context) {
        super(context);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 包装Activity视图
     *
     * @param activity 页面
     * @return loading包装
     */
    public static LoadingView wrapActivityContent(Activity activity) {
        // Wraps the first child of the activity content frame, so it must be called after
        // setContentView.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return wrapView(content.getChildAt(0));
    }

    /**
     * 包装内容视图的LoadingView
     *
     * @param contentView 内容视图
     * @return loading包装
     */
    public static LoadingView wrapView(View contentView) {
        if (contentView == null) {
            throw new RuntimeException("content view can not be null");
        }
        ViewGroup parentView = (ViewGroup) contentView.getParent();
        if (parentView == null) {
            throw new RuntimeException("parent view can not be null");
        }
        ViewGroup.LayoutParams layoutParams
                = contentView.getLayoutParams();
        // The index and layout params are read before removal, so the wrapper takes exactly the
        // content's old slot in its parent.
        int index = parentView.indexOfChild(contentView);
        parentView.removeView(contentView);
        LoadingView loadingView = new LoadingView(contentView.getContext());
        parentView.addView(loadingView, index, layoutParams);
        loadingView.addView(contentView);
        return loadingView;
    }

    /**
     * 包装Fragment 视图
     *
     * @param fragment 页面
     * @return loading包装
     */
    public static LoadingView wrapFragmentView(Fragment fragment) {
        // Fragment.getView is null before onCreateView, and wrapView then throws, so call this
        // only once the view exists.
        return wrapView(fragment.getView());
    }

    private void setTipText(@Nullable String msg) {
        // A null or empty message keeps the current tip text.
        if (!TextUtils.isEmpty(msg)) {
            tipView.setText(msg);
        }
    }

    public final void initLoadingView() {
        if (loadingLayout == null) {
            loadingLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_dialog, null);
            iconView = loadingLayout.findViewById(R.id.img);
            tipView = loadingLayout.findViewById(R.id.tipTextView);

            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            // Added after the wrapped content, so the overlay draws on top of it.
            addView(loadingLayout, layoutParams);
        }
    }

    public void finish() {
        finishLoading(false);
    }

    public void finishLoading(boolean changeStatus) {
        // A finish before any show returns here, so no layout is inflated just to be hidden.
        if (loadingLayout == null) {
            return;
        }
        setTipText(getResources().getString(R.string.string_load_view_tips_load_completed));
        hideView();
    }

    public void showLoading() {
        showLoadingText(getResources().getString(R.string.string_load_view_tips_loading));
    }

    public void showLoadingText(String message) {
        if (loadingLayout == null) {
            initLoadingView();
        }
        setTipText(message);
        showView();
    }

    public final void showView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(VISIBLE);
            startRotation();
        }
    }

    public final void startRotation() {
        // Needs iconView, so it works only after initLoadingView; showView ensures this by
        // checking loadingLayout first.
        iconView.setVisibility(View.VISIBLE);
        if (rotateAnimator == null) {
            // One full turn every 1000 ms, repeating until stopRotation cancels it.
            rotateAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 360f);
            rotateAnimator.setDuration(1000);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        rotateAnimator.start();
    }

    public final void hideView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(GONE);
            stopRotation();
        }
    }

    public final void stopRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hiding on detach cancels the endless animator once the view leaves the window.
        hideView();
    }
}
