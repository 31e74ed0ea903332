/*
 * Builds one bottom-navigation tab. The constructor reads styled attributes into fields, then init
 * inflates the icon, title and dot layout and applies them. The icon comes from local drawables
 * unless both network URLs are set; in that case it is loaded as a bitmap and only the latest
 * requested URL is shown. Selection goes through setTabChecked, which restyles the title and swaps
 * the icon, optionally animating it. A raised flag, set by setTabCheckedImage and cleared by
 * setTriggerToTopReset, swaps in arrow animations that are loaded by file name.
 */
package com.fenlarex.view.bottomtab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenlarex.R;
import com.fenlarex.jalvitro.utils.ColorUtils;
import com.fenlarex.jalvitro.utils.LogUtil;

import unnamed.ArrowDrawables;
import unnamed.ImageLoader;
import unnamed.PngAnimationDrawable;

/**
 * 功能描述：底部导航条
 */
public class BottomTabItem extends LinearLayout {

    /**
     * Default sizes are static, but initDef fills them from each instance's resources, so every
     * construction rewrites them for all tabs.
     */
    private static int DEF_IMAGE_WIDTH;
    private static int DEF_IMAGE_HEIGHT;
    private static final int DEF_IMAGE_DEF_SRC = 0;
    private static final int DEF_IMAGE_CHECKED_SRC = 0;
    private static int DEF_DOT_RADII;
    private static int DEF_DOT_COLOR = Color.RED;
    private static final boolean DEF_DOT_VISIBLE = false;
    private static int DEF_TITLE_DEF_COLOR = Color.BLACK;
    private static int DEF_TITLE_CHECKED_COLOR = Color.RED;
    private static int DEF_TITLE_SIZE;
    private Context mCtx;
    /**
     * 选中
     */
    private boolean mChecked;
    /**
     * 图标宽高
     */
    private int mImageWidth, mImageHeight;
    /**
     * Kept alongside the drawable so initTabCheckedImage can reload a fresh checked drawable after
     * the arrow animation has replaced it.
     */
    private int mImageCheckedSrcId;
    /**
     * 网络图片地址
     */
    private String mImageDefSrcUrl, mImageCheckedSrcUrl;
    /**
     * 红点色值，半径，是否显示
     */
    private int mDotRadii, mDotColor;
    private boolean mDotVisible;
    private ImageView mIvIcon;
    private TextView mTvTitle;
    private View mViewDot;
    /**
     * 图标与文字距离
     */
    private int mTitleMarginTop;
    /**
     * 文字颜色
     */
    private int mTitleTextDefColor, mTitleTextCheckedColor;
    /**
     * 文字大小
     */
    private int mTitleTextSize;
    /**
     * 标题文字
     */
    private String mTitleText;
    /**
     * 图标原始布局参数
     */
    private RelativeLayout.LayoutParams mOriginIconLayoutParams;

    /**
     * 是否已经触发扬升
     */
    private boolean hasTriggerToTop = false;

    /**
     * Local icons. Either may stay null when no resource id was given; setIconWithDrawable then
     * logs and leaves the image unchanged.
     */
    private Drawable mImageCheckedSrcDrawable;
    private Drawable mImageDefSrcDrawable;

    /**
     * 当前应显示的网络图标地址
     */
    private String mPendingIconUrl;

    /**
     * Fields get defaults first. initDef must run before the attributes are read, because the
     * fallbacks passed to the TypedArray getters are the static defaults it fills. A resource id
     * of 0 means no drawable is loaded. The TypedArray is recycled before init, which needs only
     * the copied fields.
     */
    public BottomTabItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mImageWidth = mImageHeight = mDotRadii = 0;
        mDotColor = DEF_DOT_COLOR;
        mDotVisible = DEF_DOT_VISIBLE;
        mTitleMarginTop = 0;
        mTitleTextDefColor = DEF_TITLE_DEF_COLOR;
        mTitleTextCheckedColor = DEF_TITLE_CHECKED_COLOR;
        mTitleTextSize = DEF_TITLE_SIZE;
        mTitleText = "";
        mCtx = context;
        initDef();
        TypedArray a = mCtx.obtainStyledAttributes(attrs, R.styleable.BottomTabItem);
        mImageWidth = a.getDimensionPixelSize(7, DEF_IMAGE_WIDTH);
        mImageHeight = a.getDimensionPixelSize(6, DEF_IMAGE_HEIGHT);
        int imageDefSrcId = a.getResourceId(5, DEF_IMAGE_DEF_SRC);
        mImageCheckedSrcId = a.getResourceId(4, DEF_IMAGE_CHECKED_SRC);

        if (imageDefSrcId != 0) {
            mImageDefSrcDrawable = ContextCompat.getDrawable(context, imageDefSrcId);
        }

        if (mImageCheckedSrcId != 0) {
            mImageCheckedSrcDrawable = ContextCompat.getDrawable(context, mImageCheckedSrcId);
        }

        mDotRadii = a.getDimensionPixelSize(2, DEF_DOT_RADII);
        mDotColor = a.getColor(1, DEF_DOT_COLOR);
        mDotVisible = a.getBoolean(3, DEF_DOT_VISIBLE);
        mTitleMarginTop = a.getDimensionPixelSize(8, 0);
        mTitleTextDefColor = a.getColor(11, DEF_TITLE_DEF_COLOR);
        mTitleTextCheckedColor = a.getColor(10, DEF_TITLE_CHECKED_COLOR);
        mTitleTextSize = a.getDimensionPixelSize(12, DEF_TITLE_SIZE);
        mChecked = a.getBoolean(0, false);
        // May be null when the attribute is absent; setTitleUI treats null like empty and keeps
        // the layout's own text.
        mTitleText = a.getString(9);
        a.recycle();
        init();
    }

    /**
     * Static accessor that the Glide callback uses to reach this item's icon view.
     */
    public static ImageView getIconView(BottomTabItem item) {
        return item.mIvIcon;
    }

    /**
     * The layout is inflated without a parent, so its root params are replaced when it is added to
     * this horizontal, centered container. The icon's params are captured before any network load
     * replaces them with MATCH_PARENT, so setIcon can restore them. The first icon is shown
     * without animation.
     */
    private void init() {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.layout_bottom_item, null);
        mTvTitle = view.findViewById(R.id.tv_title);
        mIvIcon = view.findViewById(R.id.iv_icon);
        mViewDot = view.findViewById(R.id.view_dot);
        mOriginIconLayoutParams = (RelativeLayout.LayoutParams) mIvIcon.getLayoutParams();
        setRedDot();
        setTitleUI();
        Drawable iconDrawable = mChecked ? mImageCheckedSrcDrawable : mImageDefSrcDrawable;
        setIconWithDrawable(iconDrawable, false);
        setDotVisible(mDotVisible);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        addView(view);
    }

    private void initDef() {
        DEF_IMAGE_HEIGHT = mCtx.getResources().getDimensionPixelSize(R.dimen.dp_20);
        DEF_IMAGE_WIDTH = mCtx.getResources().getDimensionPixelSize(R.dimen.dp_20);
        DEF_DOT_RADII = mCtx.getResources().getDimensionPixelSize(R.dimen.dp_3);
        DEF_TITLE_SIZE = mCtx.getResources().getDimensionPixelSize(R.dimen.sp_10);
    }

    private void setIcon(boolean needAnimate) {
        // Network icons are used only when both URLs are non-empty. Otherwise, clearing
        // mPendingIconUrl makes any load still in flight discard its result. The original params
        // are restored because a network load sets MATCH_PARENT.
        if (TextUtils.isEmpty(mImageDefSrcUrl) || TextUtils.isEmpty(mImageCheckedSrcUrl)) {
            mPendingIconUrl = null;
            mIvIcon.setLayoutParams(mOriginIconLayoutParams);
            Drawable drawable = mChecked ? mImageCheckedSrcDrawable : mImageDefSrcDrawable;
            setIconWithDrawable(drawable, needAnimate);
        } else {
            //使用网络图标方式加载
            try {
                String imgUrl = mChecked ? mImageCheckedSrcUrl : mImageDefSrcUrl;
                // Exceptions thrown while starting the load are printed, and the current icon
                // stays.
                setIconWithImageUrl(imgUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setIconWithDrawable(final Drawable drawable, boolean needAnimate) {
        if (drawable == null) {
            LogUtil.e("table icon drawable is null!");
            return;
        }
        // A frame animation is started only when requested. Otherwise its final frame is shown as
        // the settled state; for example, an 8-frame animation shows frame 7.
        if (drawable instanceof AnimationDrawable) {
            if (needAnimate) {
                mIvIcon.setImageDrawable(drawable);
                ((Animatable) drawable).start();
            } else {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                Drawable lastFrame = animationDrawable.getFrame(animationDrawable.getNumberOfFrames() - 1);
                mIvIcon.setImageDrawable(lastFrame);
            }
        } else {
            mIvIcon.setImageDrawable(drawable);
        }
    }

    private void setIconWithImageUrl(final String url) {
        // Records the URL before loading so that an older, slower request cannot overwrite a newer
        // icon.
        mPendingIconUrl = url;
        ImageLoader.with(getContext())
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition
                            <? super Bitmap> transition) {
                        // The result is stale: the tab changed state, or switched to local icons,
                        // while this bitmap was loading.
                        if (!TextUtils.equals(url, mPendingIconUrl)) {
                            return;
                        }
                        // Network bitmaps fill the icon's parent; setIcon restores the original
                        // params when switching back.
                        getIconView(BottomTabItem.this).setLayoutParams(
                                new RelativeLayout.
                                        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT));
                        getIconView(BottomTabItem.this).setImageBitmap(resource);
                    }
                });
    }

    /**
     * Unlike setIconWithDrawable, this starts any Animatable, not only frame animations.
     */
    private void setImageDrawable(Drawable drawable) {
        mIvIcon.setImageDrawable(drawable);
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    /**
     * 修改红点
     */
    private void setRedDot() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewDot.getLayoutParams();
        // The view is sized to the diameter: a radius of 9 px gives an 18 x 18 px dot.
        params.height = mDotRadii * 2;
        params.width = mDotRadii * 2;
        mViewDot.setLayoutParams(params);
        GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.shape_home_tab_dot);
        if (shape != null) {
            // mutate gives this tab its own drawable state, so recoloring does not affect other
            // users of the same resource.
            shape = (GradientDrawable) shape.mutate();
            shape.setColor(mDotColor);
            shape.setSize(mDotRadii * 2, mDotRadii * 2);
            mViewDot.setBackground(shape);
        }
    }

    private void setTitleUI() {
        if (!TextUtils.isEmpty(mTitleText)) {
            mTvTitle.setText(mTitleText);
        }
        if (mChecked) {
            mTvTitle.setTextColor(mTitleTextCheckedColor);
        } else {
            mTvTitle.setTextColor(mTitleTextDefColor);
        }
        // The size is already in pixels from getDimensionPixelSize, so the PX unit keeps it from
        // being scaled a second time.
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
    }

    /**
     * 初始化TabCheckedImage 以达到动态mall 和static mall 的选中图标复位
     */
    public void initTabCheckedImage() {
        // Plays the arrow-to-selected animation and clears the flag. It then reloads the checked
        // drawable, because setTabCheckedImage replaced it with the arrow animation.
        this.setTriggerToTopReset();
        mImageCheckedSrcDrawable = ContextCompat.getDrawable(getContext(), mImageCheckedSrcId);
    }

    public boolean isTriggerToTop() {
        return hasTriggerToTop;
    }

    public void setTabChecked(boolean checked) {
        this.setTabChecked(checked, true);
    }

    public void setTabChecked(boolean checked, boolean needAnimate) {
        this.mChecked = checked;
        // The title is restyled first; the icon then follows one of two paths.
        setTitleUI();

        // Leaving a raised tab plays the arrow-to-normal animation once. With network icons set,
        // this branch leaves the icon as it is. The raised flag is not cleared here.
        if (!checked && hasTriggerToTop) {
            //未选中并且触发了扬升则显示扬升逆转动画
            if (TextUtils.isEmpty(mImageDefSrcUrl) || TextUtils.isEmpty(mImageCheckedSrcUrl)) {
                mIvIcon.setLayoutParams(mOriginIconLayoutParams);
                PngAnimationDrawable drawable = ArrowDrawables.load(getContext(), "main_tab_market_arrow_to_normal.png");
                mIvIcon.setImageDrawable(drawable);
                // The loop count is set so the reverse animation runs once; without needAnimate
                // the drawable is only shown.
                drawable.setLoopCount(1);
                if (needAnimate) {
                    drawable.start();
                }
            }

        } else {
            setIcon(needAnimate);
        }
    }

    public void setDotVisible(boolean visible) {
        mViewDot.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Only stores the URLs; they take effect on the next setTabChecked call.
     */
    public void setImageSrcUrl(String defSrcUrl, String checkedSrcUrl) {
        this.mImageDefSrcUrl = defSrcUrl;
        this.mImageCheckedSrcUrl = checkedSrcUrl;
    }

    /**
     * Replaces both local drawables and keeps the new checked id for initTabCheckedImage. The icon
     * is not redrawn until the next state change.
     */
    public void setTabAnimationRes(Context context, @DrawableRes int mImageDefSrcId, @DrawableRes int mImageCheckedSrcId) {
        mImageDefSrcDrawable = ContextCompat.getDrawable(context, mImageDefSrcId);
        this.mImageCheckedSrcId = mImageCheckedSrcId;
        mImageCheckedSrcDrawable = ContextCompat.getDrawable(context, mImageCheckedSrcId);
    }

    /**
     * 设置选中图标为扬升动画
     */
    public void setTabCheckedImage(int resId) {
        // Once the tab is raised, further calls are ignored until setTriggerToTopReset clears the
        // flag.
        if (hasTriggerToTop) {
            return;
        }
        if (TextUtils.isEmpty(mImageDefSrcUrl) || TextUtils.isEmpty(mImageCheckedSrcUrl)) {
            PngAnimationDrawable drawable = ArrowDrawables.load(getContext(), "main_tab_market_select_to_arrow.png");
            hasTriggerToTop = true;
            // The arrow animation becomes the checked icon, so later setIcon calls in the checked
            // state show it instead of the original.
            mImageCheckedSrcDrawable = drawable;
            drawable.setLoopCount(1);
            setImageDrawable(drawable);
        }
    }

    public void setTitleText(String title) {
        // Empty or null titles are ignored. The new text appears on the next setTitleUI call,
        // which setTabChecked makes.
        if (!TextUtils.isEmpty(title)) {
            this.mTitleText = title;
        }
    }

    public void setTitleTextColor(String titleTextDefColor, String titleTextCheckedColor) {
        // Colors change only when both strings are present; each string is parsed by ColorUtils
        // with a hex color passed as its second argument.
        if (!TextUtils.isEmpty(titleTextDefColor) && !TextUtils.isEmpty(titleTextCheckedColor)) {
            this.mTitleTextDefColor = ColorUtils.parseColor
                    (titleTextDefColor, Color.parseColor("#333333"));
            this.mTitleTextCheckedColor = ColorUtils.parseColor(titleTextCheckedColor,
                    Color.parseColor("#ff6600"));
        }
    }

    /**
     * 逆转状态
     */
    public void setTriggerToTopReset() {
        // Runs whether or not network icons are set, and always animates once.
        hasTriggerToTop = false;
        PngAnimationDrawable drawable = ArrowDrawables.load(getContext(), "main_tab_market_arrow_to_selected.png");
        mIvIcon.setImageDrawable(drawable);
        drawable.setLoopCount(1);
        drawable.start();
    }
}
