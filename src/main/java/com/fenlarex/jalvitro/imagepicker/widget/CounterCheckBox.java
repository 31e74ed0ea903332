/*
 * Draws a round selection badge whose checked state is animated through a single progress value
 * between 0 and 1. setChecked stores the state and calls applyChecked. That either starts an
 * ObjectAnimator on the "progress" property or jumps straight to 0 or 1, and each setProgress call
 * invalidates so onDraw renders the frame. onDraw composes two off-screen bitmaps of boxSize: a
 * colour disc with a hole cleared from its centre, and a foreground holding the counter text or
 * checked drawable, hidden by an erasing ring. The paints are static and shared by all instances,
 * while colours and sizes come from XML attributes read in the constructor.
 */
package com.fenlarex.jalvitro.imagepicker.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import unnamed.AppResources;

public class CounterCheckBox extends View {
    /**
     * Animation position, where 0 is unchecked and 1 is checked. The animator writes it through
     * setProgress, so the setProgress/getProgress pair must stay public under this name.
     */
    public float progress;
    public boolean drawBackground;
    public boolean checked;
    /**
     * Direction of the latest change. onDraw runs the circle bounce on progress when checking and
     * on 1 - progress when unchecking.
     */
    public boolean toChecked = true;
    public ObjectAnimator animator;
    /**
     * Tracks window attachment so that applyChecked only animates while the view is attached.
     */
    public boolean attached;
    public int checkOffset;
    public StaticLayout textLayout;
    public float textLeft;
    public float textWidth;
    public float textHeight;
    /**
     * Off-screen canvases drawing into the two bitmaps below. Both bitmaps are boxSize square, so
     * whatever onDraw puts in them must fit that box.
     */
    public Canvas bgCanvas;
    public Canvas fgCanvas;
    public Bitmap bgBitmap;
    public Bitmap fgBitmap;
    public int boxSize;
    public int normalColor;
    public int uncheckedColor;
    public int disabledColor;
    public int borderColor;
    public boolean invisibleWhenUnchecked;
    public Drawable checkedDrawable;
    public boolean showBorderWhenChecked;
    /**
     * Created once by the first instance and then shared; per-view values such as borderColor are
     * reapplied before use. clearPaint and eraserPaint use the CLEAR transfer mode, so they punch
     * transparent pixels instead of painting colour.
     */
    public static Paint fillPaint;
    public static Paint clearPaint;
    public static Paint eraserPaint;
    public static Paint borderPaint;
    public static TextPaint textPaint;

    public CounterCheckBox(Context context) {
        this(context, null);
    }

    public CounterCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CounterCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute falls back to a resource colour or dimension when absent. The array is
        // recycled before initPaints, which needs boxSize to size its bitmaps.
        TypedArray array = context.obtainStyledAttributes(attrs, AppResources.Styleable.CounterCheckBox);
        normalColor = array.getColor(AppResources.Styleable.CounterCheckBox_checkbox_color, resolveColor(AppResources.Colors.color_48baf3));
        uncheckedColor = array.getColor(AppResources.Styleable.CounterCheckBox_unchecked_color, resolveColor(AppResources.Colors.transparent_70_black));
        disabledColor = array.getColor(AppResources.Styleable.CounterCheckBox_disabled_color, resolveColor(AppResources.Colors.color_e5e5e5));
        borderColor = array.getColor(AppResources.Styleable.CounterCheckBox_border_color, Color.WHITE);
        boxSize = array.getDimensionPixelSize(AppResources.Styleable.CounterCheckBox_checkbox_size, getResources().getDimensionPixelSize(AppResources.Dimens.dp_22));
        invisibleWhenUnchecked = array.getBoolean(AppResources.Styleable.CounterCheckBox_invisible_in_unchecked_state, false);
        checkedDrawable = array.getDrawable(AppResources.Styleable.CounterCheckBox_checked_drawable);
        showBorderWhenChecked = array.getBoolean(AppResources.Styleable.CounterCheckBox_show_border_in_check_state, false);
        array.recycle();
        initPaints();
    }

    /**
     * Runs from the current progress to 1 or 0 over 300 ms. ObjectAnimator finds setProgress by
     * the property name, and each frame's setProgress call redraws the view.
     */
    public final void animateTo(boolean checked) {
        this.toChecked = checked;
        animator = ObjectAnimator.ofFloat(this, "progress", checked ? 1.0F : 0.0F);
        animator.setDuration(300);
        animator.start();

    }

    /**
     * Leaves progress wherever the animation stopped; applyChecked overwrites it right after.
     */
    public final void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Rounds up, so any positive dp gives at least 1 px. For example, 1.2 dp at density 2.0 is
     * 2.4, which becomes 3 px; zero maps straight to 0.
     */
    public final int dpToPx(float dp) {
        return dp == 0 ? 0 : (int) Math.ceil(getResources().getDisplayMetrics().density * dp);
    }

    public final int resolveColor(@ColorRes int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    /**
     * A null fillPaint marks the first construction; only then are the shared paints built.
     */
    public final void initPaints() {
        if (fillPaint == null) {
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(dpToPx(15));
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clearPaint.setColor(0);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            eraserPaint.setColor(0);
            eraserPaint.setStyle(Paint.Style.STROKE);
            // onDraw replaces this width with roundRadius on every frame.
            eraserPaint.setStrokeWidth(dpToPx(28));
            eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(dpToPx(1));
        }
        // Set on every construction because borderPaint is shared but borderColor is per view.
        borderPaint.setColor(borderColor);
        setCheckOffset(dpToPx(1));
        setDrawBackground(true);
        // Bitmaps are allocated once from boxSize. ARGB_4444 keeps an alpha channel, which the
        // CLEAR drawing needs in order to leave transparent pixels.
        bgBitmap = Bitmap.createBitmap(boxSize, boxSize, Bitmap.Config.ARGB_4444);
        bgCanvas = new Canvas(bgBitmap);
        fgBitmap = Bitmap.createBitmap(boxSize, boxSize, Bitmap.Config.ARGB_4444);
        fgCanvas = new Canvas(fgBitmap);
    }


    /**
     * Brings progress in line with checked. It animates only when attached and asked to; otherwise
     * it cancels any running animation and sets 1 or 0 directly.
     */
    public void applyChecked(boolean animated) {
        if (attached && animated) {
            animateTo(checked);
        } else {
            cancelAnimation();
            setProgress(checked ? 1.0F : 0.0F);
        }
    }


    public float getProgress() {
        return progress;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        // With no background ring and progress 0 nothing would show, so the frame is skipped.
        if (!drawBackground && progress == 0) {
            return;
        }
        // Both bitmaps are reset to transparent each frame, so nothing from the previous frame
        // survives.
        bgBitmap.eraseColor(0);
        final float count = 1.0F;
        // Each value is half the padded content size, and roundRadius is the smaller half, giving
        // the largest circle centred in the content. For 44x40 px of content: width is 22, height
        // is 20, roundRadius is 20, left is 2 + paddingLeft and top is paddingTop.
        final float width = (count * (getMeasuredWidth() - getPaddingLeft() - getPaddingRight())) / 2;
        final float height = (count * (getMeasuredHeight() - getPaddingTop() - getPaddingBottom())) / 2;
        final float roundRadius = Math.min(width, height);

        final float left = width - roundRadius + getPaddingLeft();
        final float top = height - roundRadius + getPaddingTop();
        float clearProgress;
        float eraseProgress;
        // Progress is split in halves. From 0 to 0.5, clearProgress rises from 0 to 1, shrinking
        // the hole in the colour disc until it is solid. From 0.5 to 1, eraseProgress rises from 0
        // to 1, and the foreground is revealed. At progress 0.75, clearProgress is 1 and
        // eraseProgress is 0.5.
        if (progress >= 0.5F) {
            clearProgress = count;
        } else {
            clearProgress = progress / 0.5F;
        }
        if (progress >= 0.5F) {
            eraseProgress = (progress - 0.5F) / 0.5F;
        } else {
            eraseProgress = 0.0F;
        }
        float circleProgress = toChecked ? progress : count - progress;
        float radius;
        // the background circle shrinks briefly at the start of the animation
        float circleRadius;
        // With 2 dp equal to 4 px and circleProgress 0.1, radius is 4 * 0.1 / 0.2 = 2, so
        // circleRadius is roundRadius - 2. The circle returns to full size once circleProgress
        // reaches 0.4.
        if (circleProgress < 0.2F) {
            radius = (dpToPx(2) * circleProgress) / 0.2F;
            circleRadius = roundRadius - radius;
        } else if (circleProgress < 0.4F) {
            radius = dpToPx(2) - dpToPx(2) * (circleProgress - 0.2F) / 0.2F;
            circleRadius = roundRadius - radius;
        } else {
            circleRadius = roundRadius;
        }
        // The unchecked fill and its 1 dp border go straight onto the view canvas, inset by 1 dp
        // so the stroke stays inside the circle.
        if (drawBackground) {
            fillPaint.setColor(uncheckedColor);
            canvas.drawCircle(left + roundRadius, top + roundRadius, circleRadius - dpToPx(1), fillPaint);
            borderPaint.setColor(borderColor);
            canvas.drawCircle(left + roundRadius, top + roundRadius, circleRadius - dpToPx(1), borderPaint);
        }
        fillPaint.setColor(isEnabled() ? normalColor : disabledColor);
        // With showBorderWhenChecked, the colour disc is inset by 1.2 dp so the background border
        // drawn earlier stays visible around it.
        bgCanvas.drawCircle(roundRadius, roundRadius, showBorderWhenChecked ? (roundRadius - dpToPx(1.2F)) : roundRadius, fillPaint);
        bgCanvas.drawCircle(roundRadius, roundRadius, showBorderWhenChecked ? (roundRadius - dpToPx(1.2F)) * (count - clearProgress) : roundRadius * (count - clearProgress), clearPaint);
        canvas.drawBitmap(bgBitmap, left, top, null);
        fgBitmap.eraseColor(0);
        // Text from setText takes priority over checkedDrawable and is centred by its first-line
        // width and bottom.
        if (textLayout != null) {
            fgCanvas.save();
            fgCanvas.translate(roundRadius - textWidth / 2, roundRadius - textHeight / 2);
            textLayout.draw(fgCanvas);
            fgCanvas.restore();
        } else if (checkedDrawable != null) {
            final int drwWidth = checkedDrawable.getIntrinsicWidth();
            final int drwHeight = checkedDrawable.getIntrinsicHeight();
            final int drwLeft = (int) (roundRadius - drwWidth / 2F);
            final int drwTop = (int) (roundRadius - drwHeight / 2F);
            // Centred at its intrinsic size and pushed down by checkOffset, which initPaints sets
            // to 1 dp.
            checkedDrawable.setBounds(drwLeft, drwTop + checkOffset, drwLeft + drwWidth, drwTop + drwHeight + checkOffset);
            checkedDrawable.draw(fgCanvas);
        }
        // The ring has a stroke of roundRadius and a radius of eraseProgress * roundRadius +
        // roundRadius / 2. At 0 it covers the centre out to the edge, hiding all foreground. At 1
        // it spans roundRadius to 2 * roundRadius, outside the box, so it hides nothing.
        eraserPaint.setStrokeWidth(roundRadius);
        fgCanvas.drawCircle(roundRadius, roundRadius, eraseProgress * roundRadius + roundRadius / 2, eraserPaint);
        canvas.drawBitmap(fgBitmap, left, top, null);

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setCheckOffset(int offset) {
        this.checkOffset = offset;
    }

    /**
     * An unchanged state returns early, so a repeat call does not restart the animation. Checking
     * always makes the view visible. Unchecking hides it only with invisibleWhenUnchecked, and
     * because that happens before applyChecked, onDraw then skips the unchecking animation.
     */
    public void setChecked(boolean checked, boolean animated) {
        if (checked == this.checked) {
            return;
        }
        this.checked = checked;
        if (!checked) {
            if (invisibleWhenUnchecked) {
                setVisibility(View.INVISIBLE);
            }
        } else {
            setVisibility(View.VISIBLE);
        }
        applyChecked(animated);
    }

    public void setDrawBackground(boolean drawBackground) {
        this.drawBackground = drawBackground;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    /**
     * Also the target of the "progress" animator; invalidate makes each value show.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setSize(int size) {
        this.boxSize = size;
    }

    /**
     * Null or empty text is ignored and any earlier layout is kept. The layout wraps at 100 dp,
     * but only its first line is measured for centring. A layout with no lines is dropped, so
     * onDraw falls back to checkedDrawable.
     */
    public void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textLayout = new StaticLayout(text, textPaint, dpToPx(100), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        if (textLayout.getLineCount() > 0) {
            textLeft = textLayout.getLineLeft(0);
            textWidth = textLayout.getLineWidth(0);
            textHeight = textLayout.getLineBottom(0);
            invalidate();
        } else {
            textLayout = null;
        }
    }
}
