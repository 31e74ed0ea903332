/*
 * Icon-font view that fulfils ComponentMeasurer by forwarding each com-prefixed call to the
 * matching View measure or layout method, so an outside layout engine can size and place it.
 */
package com.fenlarex.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.fenlarex.jalvitro.gatui.views.IconFontView;

import unnamed.ComponentMeasurer;

public class GIconFontTextView extends IconFontView implements ComponentMeasurer {
    public GIconFontTextView(@NonNull Context context) {
        super(context);
    }

    public GIconFontTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GIconFontTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Goes through layout(), which runs the View's full layout pass including onLayout, whereas
     * onComLayout below calls onLayout directly.
     */
    @Override
    public void comLayout(int l, int t, int r, int b) {
        layout(l, t, r, b);
    }

    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    /**
     * The values go straight to measure(), so callers must pass MeasureSpec-encoded values rather
     * than raw pixel sizes.
     */
    @Override
    public void measureComponent(int widthParent, int heightParent) {
        measure(widthParent,heightParent);

    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        onLayout(changed,l,t,r,b);
    }

    /**
     * Calls onMeasure directly instead of going through measure(); the resulting sizes are then
     * read through getComMeasuredWidth and getComMeasuredHeight.
     */
    @Override
    public void onComMeasure(int widthParent, int heightParent) {
        onMeasure(widthParent,heightParent);
    }
}
