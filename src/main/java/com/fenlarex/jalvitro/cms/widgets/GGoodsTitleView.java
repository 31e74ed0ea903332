/*
 * Adds an optional remote icon in front of a template-driven text component. setAttribute keeps
 * the icon URL from key 114148, or caches the value when it is an expression, and caches two more
 * keys. After parsing, onParseValueFinished loads the icon with Glide at a fixed 16dp height. When
 * the bitmap arrives, the native text is replaced by a spannable whose first character is drawn as
 * that bitmap. mIconTarget ties each load to the component, so reset or a newer load can drop a
 * pending result.
 */
package com.fenlarex.jalvitro.cms.widgets;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenlarex.R;
import com.fenlarex.application.GiveApplication;
import com.tmall.wireless.vaf.framework.VafContext;

import io.realm.internal.Keep;

import unnamed.BitmapSpan;
import unnamed.Component;
import unnamed.ComponentData;
import com.bumptech.glide.Glide;
import unnamed.TextComponent;
import unnamed.ValueConverter;

@Keep
public class GGoodsTitleView extends TextComponent {

    /**
     * Set only from a literal, non-expression value of key 114148. When it is empty, no load
     * starts and the plain text stays.
     */
    private String leftIconUrl;

    /**
     * Both are computed in the constructor from the paint's text bounds of a two-character sample
     * string.
     */
    private int mImgWidth;
    private int mImgHeight;

    // The icon load whose result may still be applied to this component.
    private SimpleTarget<Bitmap> mIconTarget;

    public GGoodsTitleView(VafContext context, ComponentData cdata) {
        super(context, cdata);
        context.getStringLoader();
        Rect rect = new Rect();
        mNative.getPaint().getTextBounds("哈哈", 0, 2, rect);
        mImgWidth = rect.width();
        mImgHeight = rect.width();
    }

    @Override
    public void onParseValueFinished() {
        super.onParseValueFinished();
        // With no URL there is no load, and the text set by the superclass stays as is.
        if (TextUtils.isEmpty(leftIconUrl)) {
            return;
        }
        GiveApplication app = GiveApplication.instance;
        // The requested height is the dp_16 dimension in pixels. The -2 width is passed to
        // override as it stands.
        int iconSize = app.getResources().getDimensionPixelSize(R.dimen.dp_16);

        // The text is captured here, so the span built later uses the text from when the load
        // started, not any text set afterwards.
        final String text = getText();
        Glide.with(app).asBitmap().load(leftIconUrl)
                .override(-2, iconSize)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(mIconTarget = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The result is dropped when reset cleared mIconTarget or a newer load
                        // replaced it. This keeps a slow download from overwriting the text of a
                        // recycled or rebound component.
                        if (mIconTarget != this) {
                            return;
                        }
                        BitmapSpan imageSpan = new BitmapSpan(app, resource,
                                ImageSpan.ALIGN_BOTTOM);
                        // The leading '-' is a slot that the image span covers, and the space
                        // separates icon from text. For text "Tea" the builder holds "- Tea", with
                        // index 0 drawn as the bitmap.
                        String zeroString = "- " + text;
                        SpannableStringBuilder sb = new SpannableStringBuilder(
                                zeroString);
                        sb.setSpan(imageSpan, 0, 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mNative.setText(sb);
                    }
                });
    }

    @Override
    public void reset() {
        super.reset();
        // Clearing the target makes any in-flight onResourceReady return early without touching
        // the text.
        mIconTarget = null;
        mNative.setText("");
    }

    @Override
    public boolean setAttribute(int key, String value) {
        boolean ret = super.setAttribute(key, value);

        // Only keys the superclass did not handle reach this switch. Each of the three keys below
        // reports true so the caller treats it as consumed, and any other key keeps false.
        if (!ret) {
            boolean dataChanged = false;
            switch (key) {
                case 114148:
                    //值是表达式
                    if (ValueConverter.isExpression(value)) {
                        // Expression values go to the view cache to be resolved later, while
                        // literal values become the icon URL directly.
                        mViewCache.cacheAttribute(
                                this,
                                114148,
                                value,
                                2);
                    } else {
                        leftIconUrl = value;
                    }
                    dataChanged = true;
                    break;
                case 102977279:
                    // These two keys are only handed to the view cache; no code in this class
                    // reads them back.
                    mViewCache.cacheAttribute(this, 102977279, value, 0);
                    dataChanged = true;
                    break;
                case 390232059:
                    mViewCache.cacheAttribute(this, 390232059, value,
                            0);
                    dataChanged = true;
                    break;

            }
            if (dataChanged) {
                ret = true;
            }

        }

        return ret;
    }

    /**
     * The framework calls this creator to build a GGoodsTitleView for given component data.
     */
    public static class Factory implements Component.ComponentCreator {

        @Override
        public Component create(VafContext context, ComponentData cdata) {
            return new GGoodsTitleView(context, cdata);
        }
    }
}
