/*
 * Wraps a content view in a FrameLayout that switches between that content and three state
 * layouts: empty, error (with an optional retry button) and loading (a rotating icon plus a frame
 * animation). getStateView inflates each state layout once and caches it in views under its layout
 * resource id, styling it from the fields the constructor reads from XML attributes. The content
 * view sits in the same map under its own view id. showState hides every cached view and shows
 * one, starting the loading rotation for the loading layout and stopping it for any other. Setters
 * store a value in its field and also patch the view if it is already inflated, so calls before or
 * after the first showState both take effect.
 */
package com.fenlarex.jalvitro.gatui.views;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenlarex.jalvitro.gatui.views.load.GatLoadingAnimView;

public class EmptyLayout extends FrameLayout {

    /**
     * Shared by getStateView to inflate every state layout with this view as the parent for layout
     * params.
     */
    public final LayoutInflater inflater;

    /**
     * Keyed by layout resource id for state views and by contentId for the content view; showState
     * hides every entry before showing one, so anything put here takes part in state switching.
     */
    public final SparseArray<View> views = new SparseArray<>();
    /**
     * View id of the content view, or View.NO_ID (-1) if it has none; showContent passes it to
     * showState as a key of views.
     */
    public int contentId;
    /**
     * Set from loading_img when the loading layout is first inflated; null before that, which
     * finishLoading and hideLoadingIcon check for.
     */
    public IconFontView loadingIcon;
    /**
     * Frame animation played by finishLoadingAnimation; null until the loading layout is inflated,
     * or if that layout lacks load_anim_view.
     */
    public GatLoadingAnimView loadingAnimView;
    /**
     * The TextView of the loading layout, distinct from the loadingText string field it displays.
     */
    public TextView loadingText2;

    // 定义一个ObjectAnimator用于控制旋转动画
    public ObjectAnimator rotateAnimator;

    /**
     * -1 when the attribute is absent; applied to empty_image only when the empty layout is
     * inflated or through setEmptyImage.
     */
    public @DrawableRes int emptyImage;
    public @Nullable
    CharSequence emptyText;
    public @ColorInt
    int emptyTextColor;
    /**
     * In pixels: getDimension converts from the XML unit, and every use applies the value with
     * COMPLEX_UNIT_PX, so the fallback of 16 means 16 raw pixels, not 16sp.
     */
    public float emptyTextSize;

    public @DrawableRes
    int errorImage;
    public @Nullable
    CharSequence errorText;
    public @ColorInt
    int errorTextColor;
    public float errorTextSize;

    public CharSequence loadingText;
    public @ColorInt int loadingTextColor;
    public float loadingTextSize;

    public CharSequence retryText;
    public @ColorInt
    int retryTextColor;
    public float retryTextSize;
    public @DrawableRes
    int retryBackgroundResId;
    /**
     * Applied to retry_button at inflation and again in showErrorWithRetry; when null,
     * showErrorWithRetry hides the button.
     */
    public OnClickListener retryListener;

    /**
     * These layout resource ids double as keys in views and are compared in getStateView to pick
     * the styling branch.
     */
    public @LayoutRes
    int emptyLayoutResId;
    public @LayoutRes
    int loadingLayoutResId;
    public @LayoutRes
    int errorLayoutResId;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, ResIds.Attr.default_empty_layout_style);
    }

    public EmptyLayout(@NonNull Context context,
                       @Nullable AttributeSet attrs,
                       @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflater = LayoutInflater.from(context);

        // Values resolve from the XML attributes first, then from the theme style named by
        // defStyleAttr, then from EmptyLayout_Style_Default.
        TypedArray a = context.obtainStyledAttributes(attrs,
                ResIds.Styleable.EmptyLayout, defStyleAttr,
                ResIds.Style.EmptyLayout_Style_Default);

        emptyImage = a.getResourceId(
                ResIds.Styleable.EmptyLayout_emptyImage, -1);
        emptyText = a.getString(ResIds.Styleable.EmptyLayout_emptyText);
        // Colors fall back to opaque grey 0xff999999 when neither the XML nor the style supplies
        // one.
        emptyTextColor = a.getColor(
                ResIds.Styleable.EmptyLayout_emptyTextColor, 0xff999999);
        emptyTextSize = a.getDimension(
                ResIds.Styleable.EmptyLayout_emptyTextSize, 16);

        errorImage = a.getResourceId(
                ResIds.Styleable.EmptyLayout_errorImage, -1);
        errorText = a.getString(ResIds.Styleable.EmptyLayout_errorText);
        errorTextColor = a.getColor(
                ResIds.Styleable.EmptyLayout_errorTextColor, 0xff999999);
        errorTextSize = a.getDimension(
                ResIds.Styleable.EmptyLayout_errorTextSize, 16);

        retryText = a.getString(ResIds.Styleable.EmptyLayout_retryText);
        retryTextColor = a.getColor(
                ResIds.Styleable.EmptyLayout_errorTextColor, 0xff999999);
        retryTextSize = a.getDimension(
                ResIds.Styleable.EmptyLayout_errorTextSize, 16);
        retryBackgroundResId = a.getResourceId(
                ResIds.Styleable.EmptyLayout_retryViewBackgroundResId, -1);

        emptyLayoutResId = a.getResourceId(
                ResIds.Styleable.EmptyLayout_emptyLayoutResId,
                ResIds.EmptyViewLayouts.layout_empty_view_empty_default);
        loadingLayoutResId = a.getResourceId(
                ResIds.Styleable.EmptyLayout_loadingLayoutResId,
                ResIds.EmptyViewLayouts.layout_empty_view_loading_default);
        loadingText = a.getString(ResIds.Styleable.EmptyLayout_loadingText);
        // An absent or empty loadingText falls back to the default loading string, so the label is
        // not blank on first inflation.
        if (TextUtils.isEmpty(loadingText)) {
            loadingText = getResources().getString(ResIds.LoadViewStrings.string_load_view_tips_loading);
        }
        loadingTextColor = a.getColor(ResIds.Styleable.EmptyLayout_loadingTextColor, 0xff999999);
        loadingTextSize = a.getDimension(
                ResIds.Styleable.EmptyLayout_loadingTextSize, 16);
        errorTextSize = a.getDimension(
                ResIds.Styleable.EmptyLayout_errorTextSize, 16);
        errorLayoutResId = a.getResourceId(
                ResIds.Styleable.EmptyLayout_errorLayoutResId,
                ResIds.EmptyViewLayouts.layout_empty_view_error_default);
        a.recycle();
    }

    /**
     * 包装Activity界面
     *
     * @param activity
     * @return
     */
    public static EmptyLayout wrapActivity(Activity activity) {
        // The first child of android.R.id.content is the root view given to the activity's
        // setContentView, so the whole screen content gets wrapped.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View contentView = content.getChildAt(0);
        return wrapView(contentView);
    }

    /**
     * 包装某个块状View
     *
     * @param contentView
     * @return
     */
    public static EmptyLayout wrapView(View contentView) {
        // contentView must already be attached to a ViewGroup parent, because getParent is cast
        // and used without a null check.
        if (contentView == null) {
            throw new RuntimeException("content view can not be null");
        }
        ViewGroup contentParent = (ViewGroup) contentView.getParent();
        ViewGroup.LayoutParams params = contentView.getLayoutParams();

        // Index and LayoutParams are captured before removal so the wrapper takes the content's
        // exact slot; for example, child 2 of a LinearLayout with weight 1 stays child 2 with
        // weight 1.
        int index = contentParent.indexOfChild(contentView);
        contentParent.removeView(contentView);

        // Built with the one-argument constructor, so its styling comes from the theme's
        // default_empty_layout_style and not from any XML.
        EmptyLayout emptyLayout = new EmptyLayout(contentView.getContext());
        contentParent.addView(emptyLayout, index, params);
        // The content is the wrapper's only child until a state layout is inflated, and it is
        // registered under its id so showState can hide it.
        emptyLayout.addView(contentView);
        emptyLayout.setContentView(contentView);
        return emptyLayout;
    }

    public static EmptyLayout wrapFragment(Fragment fragment) {
        // Fragment.getView returns null before onCreateView or after the view is destroyed, which
        // ends in the exception thrown by wrapView.
        return wrapView(fragment.getView());
    }

    /**
     * 获取加载动画View
     *
     * @param emptyLayout
     */
    public static GatLoadingAnimView getLoadingAnimView(EmptyLayout emptyLayout) {
        // Null until getStateView inflates the loading layout; the frame-animation listener uses
        // it to hide the animation when it stops.
        return emptyLayout.loadingAnimView;
    }

    /**
     * 获取加载图标
     *
     * @param emptyLayout
     */
    public static IconFontView getLoadingIcon(EmptyLayout emptyLayout) {
        return emptyLayout.loadingIcon;
    }


    /**
     * Hiding the icon alone would leave its infinite rotation running, so the animator is
     * cancelled as well.
     */
    public final void hideLoadingIcon() {
        if (loadingIcon != null) {
            loadingIcon.setVisibility(GONE);
            cancelRotation();
        }
    }

    // 取消旋转动画
    public final void cancelRotation() {
        // startRotation creates the animator lazily, so it is still null if loading was never
        // shown.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    /**
     * parent_id is a key of views, that is a layout resource id. If that layout is not inflated
     * yet the call does nothing, and the value reaches the view only through the field read in
     * getStateView. A missing child id is skipped.
     */
    public final void setViewText(int parent_id, int id, CharSequence charSequence) {
        int index = views.indexOfKey(parent_id);
        if (index >= 0) {
            View view = views.valueAt(index);
            TextView textView = view.findViewById(id);
            if (textView != null) {
                textView.setText(charSequence);
            }
        }
    }

    public final void setViewTextColor(int parent_id, int id, int color) {
        int index = views.indexOfKey(parent_id);
        if (index >= 0) {
            View view = views.valueAt(index);
            TextView textView = view.findViewById(id);
            if (textView != null) {
                textView.setTextColor(color);
            }
        }
    }

    /**
     * textSize is taken as pixels, matching the sizes read with getDimension.
     */
    public final void setViewTextSize(int parent_id, int id, float textSize) {
        int index = views.indexOfKey(parent_id);
        if (index >= 0) {
            View view = views.valueAt(index);
            TextView textView = view.findViewById(id);
            if (textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }


    /**
     * Does nothing before the loading layout exists. Otherwise the label is set to the
     * load-completed string directly on the view, leaving the loadingText field as it was, so the
     * next showLoading shows the original text again. With showAnim the icon gives way to the
     * frame animation; without it the icon is hidden and its rotation cancelled.
     */
    public void finishLoading(boolean showAnim) {
        if (loadingIcon == null) {
            return;
        }
        setViewText(loadingLayoutResId, ResIds.Id.loading_text,
                getResources().getString(ResIds.LoadViewStrings.string_load_view_tips_load_completed));
        if (showAnim) {
            finishLoadingAnimation();
            return;
        }
        hideLoadingIcon();

    }

    /**
     * Called for every non-loading state and on detach, so a loading view ends with the completed
     * label and a cancelled animator.
     */
    public void stopLoading() {
        finishLoading(false);
    }

    public final void setViewImage(int parent_id, int id, int imageResId) {
        int index = views.indexOfKey(parent_id);
        if (index >= 0) {
            View view = views.valueAt(index);
            ImageView imageView = view.findViewById(id);
            if (imageView != null) {
                imageView.setImageResource(imageResId);
            }
        }
    }

    /**
     * Returns the cached view, or inflates it hidden, adds it as a child and applies the stored
     * field values once. The branch is chosen by comparing against the three configured layout
     * ids; an id that matches none is inflated without styling. Because styling runs only here,
     * later changes must go through the setters to reach a view that already exists.
     */
    public final View getStateView(int layoutResId) {
        View view = views.get(layoutResId);
        if (view != null) {
            return view;
        }
        // attachToRoot is false so the view gets layout params generated from this FrameLayout,
        // and it is added explicitly below after the cache entry exists.
        view = inflater.inflate(layoutResId, this, false);
        views.put(layoutResId, view);

        // Hidden at creation so that only showState decides what is visible.
        view.setVisibility(GONE);
        addView(view);
        if (layoutResId == emptyLayoutResId) {
            ImageView imageView = view.findViewById(ResIds.Id.empty_image);
            if (imageView != null) {
                imageView.setImageResource(emptyImage);
            }
            TextView textView = view.findViewById(ResIds.Id.empty_text);
            if (textView != null) {
                textView.setText(emptyText);
                textView.setTextColor(emptyTextColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyTextSize);
            }
        } else if (layoutResId == errorLayoutResId) {
            ImageView imageView = view.findViewById(ResIds.Id.error_image);
            if (imageView != null) {
                imageView.setImageResource(errorImage);
            }
            TextView textView = view.findViewById(ResIds.Id.error_text);
            if (textView != null) {
                textView.setText(errorText);
                textView.setTextColor(errorTextColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorTextSize);
            }
            TextView retryView = view.findViewById(ResIds.Id.retry_button);
            if (retryView != null) {
                retryView.setText(retryText);
                retryView.setTextColor(retryTextColor);
                // Fixed dimension resources replace whatever padding the retry layout declares:
                // left, equal top and bottom, then right.
                int paddingLeft = getResources().getDimensionPixelSize(ResIds.DimenRes2.dp_21);
                int paddingTopBottom = getResources().getDimensionPixelSize(ResIds.DimenRes2.dp_12);
                int paddingRight = getResources().getDimensionPixelSize(ResIds.DimenRes2.dp_19);
                retryView.setPadding(paddingLeft, paddingTopBottom, paddingRight, paddingTopBottom);
                retryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, retryTextSize);
                retryView.setBackgroundResource(retryBackgroundResId);
                // The listener is set at inflation and again whenever the retry button is shown.
                retryView.setOnClickListener(retryListener);
            }
        } else if (layoutResId == loadingLayoutResId) {
            // Stored in fields so the loading methods reach these views without lookups; they stay
            // null if the layout lacks these ids.
            loadingIcon = view.findViewById(ResIds.Id.loading_img);
            loadingText2 = view.findViewById(ResIds.Id.loading_text);
            if (loadingText2 != null) {
                loadingText2.setText(loadingText);
                loadingText2.setTextColor(loadingTextColor);
                loadingText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadingTextSize);
            }
            loadingAnimView = view.findViewById(ResIds.Id.load_anim_view);
            if (loadingAnimView != null) {
                loadingAnimView.setAnimationDrawableColor(true);
            }
        }
        return view;
    }

    /**
     * Like each setter below, keeps the value for a later inflation and updates the live view if
     * the empty layout is already inflated; returns this for chaining.
     */
    public EmptyLayout setEmptyImage(@DrawableRes int emptyImage) {
        this.emptyImage = emptyImage;
        setViewImage(emptyLayoutResId, ResIds.Id.empty_image, emptyImage);
        return this;
    }

    public EmptyLayout setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        setViewText(emptyLayoutResId, ResIds.Id.empty_text, emptyText);
        return this;
    }

    public EmptyLayout setEmptyTextColor(@ColorInt int emptyTextColor) {
        this.emptyTextColor = emptyTextColor;
        setViewTextColor(emptyLayoutResId, ResIds.Id.empty_text, emptyTextColor);
        return this;
    }

    public EmptyLayout setEmptyTextSize(float emptyTextSize) {
        this.emptyTextSize = emptyTextSize;
        setViewTextSize(emptyLayoutResId, ResIds.Id.empty_text, emptyTextSize);
        return this;
    }

    public EmptyLayout setErrorImage(@DrawableRes int errorImage) {
        this.errorImage = errorImage;
        setViewImage(errorLayoutResId, ResIds.Id.error_image, errorImage);
        return this;
    }

    public EmptyLayout setErrorText(String errorText) {
        this.errorText = errorText;
        setViewText(errorLayoutResId, ResIds.Id.error_text, errorText);
        return this;
    }

    public EmptyLayout setLoadingText(String loadingText) {
        this.loadingText = loadingText;
        setViewText(loadingLayoutResId, ResIds.Id.loading_text, loadingText);
        return this;
    }


    /**
     * 设置重新加载监听事件
     *
     * @param retryListener 重新加载监听
     */
    public EmptyLayout setRetryListener(OnClickListener retryListener) {
        // Only stored: an already inflated retry button keeps its previous listener until
        // showErrorWithRetry runs again.
        this.retryListener = retryListener;
        return this;
    }


    /**
     * 设置重试按钮的文字
     *
     * @param retryText 重试文字
     * @return
     */
    public EmptyLayout setRetryText(String retryText) {
        this.retryText = retryText;
        // retry_button is looked up as a TextView, so setViewText can change its label like any
        // other text.
        setViewText(errorLayoutResId, ResIds.Id.retry_button, retryText);
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancels the infinite rotation and resets the loading label when the view leaves the
        // window.
        stopLoading();
    }

    /**
     * 取第一个child作为内容view
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        final int childCount = getChildCount();
        // With no XML children, contentId stays 0 and no content is registered until
        // setContentView or wrapView supplies one; more than two children throws.
        if (childCount == 0) {
            return;
        } else if (childCount > 2) {
            throw new IllegalStateException(
                    "PtrFrameLayout can only contains 2 children");
        }

        // The first XML child becomes the content; a second child is left in place and is not
        // managed by showState.
        setContentView(getChildAt(0));
    }

    /**
     * Every cached view, content included, is hidden first, so exactly one registered view is
     * visible afterwards. The loading branch passes loadingText, or the default loading string
     * when it is empty, to showLoadingWithText; any other id stops loading, which also relabels
     * the hidden loading view.
     */
    public final void showState(int id) {
        final int size = views.size();
        for (int i = 0; i < size; i++) {
            views.valueAt(i).setVisibility(GONE);
        }
        View stateView = getStateView(id);
        stateView.setVisibility(VISIBLE);
        if (id == loadingLayoutResId) {
            showLoadingWithText(TextUtils.isEmpty(loadingText)
                    ? getResources().getString(ResIds.LoadViewStrings.string_load_view_tips_loading)
                    : loadingText.toString());
        } else {
            stopLoading();
        }
    }

    /**
     * 显示内容
     */
    public void showContent() {
        showState(contentId);
    }

    /**
     * 显示空界面
     */
    public void showEmpty() {
        showState(emptyLayoutResId);
    }

    /**
     * 显示出错界面
     */
    public void showError() {
        // Same as showErrorWithRetry(true); the retry button still stays hidden when no listener
        // is set.
        showErrorWithRetry(true);
    }

    /**
     * 设置内容区view对象
     *
     * @param contentView contentview
     */
    public void setContentView(View contentView) {
        // Setting a content view with a different id leaves the old entry in views, and showState
        // keeps hiding it.
        contentId = contentView.getId();
        views.put(contentId, contentView);
    }


    /**
     * 显示错误界面
     *
     * @param showRetry 是否显示重试按钮
     */
    public void showErrorWithRetry(boolean showRetry) {
        // showState has inflated and cached the error layout by this point, so views.get returns
        // it; the layout must contain retry_button.
        showState(errorLayoutResId);
        if (retryListener == null || !showRetry) {
            views.get(errorLayoutResId).findViewById(ResIds.Id.retry_button).setVisibility(GONE);
        } else {
            views.get(errorLayoutResId).findViewById(ResIds.Id.retry_button).setOnClickListener(retryListener);
            views.get(errorLayoutResId).findViewById(ResIds.Id.retry_button).setVisibility(VISIBLE);
        }
    }

    // 显示loading view
    public void showLoadingView() {
        showState(loadingLayoutResId);
    }

    /**
     * 展示loading view
     */
    public void showLoading() {
        // Same as showLoadingView: both route through showState with the loading layout id.
        showState(loadingLayoutResId);
    }

    /**
     * Needs the loading layout already inflated and containing both loading_img and
     * load_anim_view, as showState guarantees before calling it.
     */
    public void showLoadingWithText(String text) {
        loadingIcon.setVisibility(VISIBLE);
        // Hides the frame animation view that finishLoadingAnimation may have left visible before
        // the icon spins again.
        loadingAnimView.setVisibility(GONE);
        // Goes through setLoadingText, so the text also becomes the stored loadingText.
        setLoadingText(text);
        showLoadingIcon();
    }

    // 启动旋转动画
    public final void showLoadingIcon() {
        if (loadingIcon != null) {
            loadingIcon.setVisibility(VISIBLE);
            startRotation();
        }
    }

    /**
     * 完成 loading 动画
     */
    public final void finishLoadingAnimation() {
        // Rotation stops and the icon becomes INVISIBLE, keeping its space, while the frame
        // animation plays. When it stops, the listener makes the icon visible again and sets the
        // animation view GONE, leaving the icon shown but not rotating.
        cancelRotation();
        loadingIcon.setVisibility(INVISIBLE);
        loadingAnimView.setVisibility(VISIBLE);
        loadingAnimView.setOnFrameAnimationListener(new GatLoadingAnimView.FrameAnimationListener() {
            @Override
            public void onAnimationStop() {
                getLoadingIcon(EmptyLayout.this).setVisibility(VISIBLE);
                getLoadingAnimView(EmptyLayout.this).setVisibility(GONE);
            }

            @Override
            public void onAnimationStart() {
            }
        });
        loadingAnimView.startAnimation();
    }

    public final void startRotation() {
        loadingIcon.setVisibility(VISIBLE);
        // Created once and bound to the icon present at that moment; the loading layout is
        // inflated only once, so that icon does not change. Each turn goes from 0 to 360 degrees
        // in 1000 ms and repeats until cancelled.
        if (rotateAnimator == null) {
            // 初始化旋转动画
            rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 360f);
            rotateAnimator.setDuration(1000);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        rotateAnimator.start();
    }

}
