/*
 * An ImageView that, once given a width-to-height ratio, derives one measured side from the other
 * after normal measuring. A ratio set through setRatio(float) or taken from the drawable is marked
 * RATIO_FROM_DEFINE, and each later drawable with a positive intrinsic height replaces it. A ratio
 * marked RATIO_FROM_STYLE is kept when a drawable arrives. fixBy chooses which side stays fixed,
 * and a NaN ratio turns the adjustment off.
 */
package com.fenlarex.jalvitro.cms.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 图片宽高比例的ImageView
 */
public class RatioImageView extends AppCompatImageView {

  /**
   * Width divided by height; NaN, the constructors' default, leaves the superclass measurement
   * untouched.
   */
  public float ratio;
  /**
   * ZERO keeps the measured width and derives the height, ONE keeps the height and derives the
   * width; any other value disables the adjustment.
   */
  public int fixBy;
  /**
   * Only RATIO_FROM_DEFINE lets setImageDrawable overwrite the ratio with the drawable's own.
   */
  public int ratioSource;


  public RatioImageView(Context context) {
    super(context);
    this.ratio = Float.NaN;
    this.fixBy = ZERO;
    this.ratioSource = RATIO_FROM_DEFINE;
    init(context, null, 0);
  }

  public void setRatio(float ratio) {
    setRatio(ratio, RATIO_FROM_DEFINE);
  }

  /**
   * Only the fields change; the new ratio is used at the next measure pass.
   */
  public void setRatio(float ratio, @RatioType int ratioSource) {
    this.ratio = ratio;
    this.ratioSource = ratioSource;
  }

  public RatioImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.ratio = Float.NaN;
    this.fixBy = ZERO;
    this.ratioSource = RATIO_FROM_DEFINE;
    init(context, attrs, 0);
  }

  public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.ratio = Float.NaN;
    this.fixBy = ZERO;
    this.ratioSource = RATIO_FROM_DEFINE;

    init(context, attrs, defStyle);
  }

  public void init(Context context, AttributeSet attrs, int defStyle) {

  }

  public float getRatio() {
    return ratio;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The superclass measures first so getMeasuredWidth/Height hold the base size the ratio is
    // applied to.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (!Float.isNaN(ratio)) {
      if (fixBy == ZERO) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // An EXACTLY height is kept as given; otherwise height = width / ratio rounded, e.g. width
        // 300 and ratio 1.5 give (int)(200 + 0.5) = 200, and under AT_MOST a spec size of 150 caps
        // it at 150.
        if (heightMode != MeasureSpec.EXACTLY) {
          int width = getMeasuredWidth();
          int height = heightMode == MeasureSpec.AT_MOST ? Math.min(heightSize, (int) (width / ratio + 0.5f)) : (int) (width / ratio + 0.5f);
          setMeasuredDimension(width, height);
        }
      } else if (fixBy == ONE) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Mirror of the height case: height 200 and ratio 1.5 give (int)(300 + 0.5) = 300, capped
        // by an AT_MOST width spec.
        if (widthMode != MeasureSpec.EXACTLY) {
          int height = getMeasuredHeight();
          int width = widthMode == MeasureSpec.AT_MOST ? Math.min(widthSize, (int) (height * ratio + 0.5f)) : (int) (height * ratio + 0.5f);
          setMeasuredDimension(width, height);
        }
      }
    }
  }

  public void setFixBy(int fixBy) {
    this.fixBy = fixBy;
  }


  @RatioType
  protected static final int RATIO_FROM_DEFINE = 1;
  @RatioType
  protected static final int RATIO_FROM_STYLE = 2;

  protected static final int ZERO = 0;
  protected static final int ONE = 1;


  @Retention(RetentionPolicy.SOURCE)
  public @interface RatioType {
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface FixType {
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    if (drawable != null) {
      int intrinsicWidth = drawable.getIntrinsicWidth();
      int intrinsicHeight = drawable.getIntrinsicHeight();
      // A zero or negative intrinsic height is skipped, so no division by zero happens; e.g. an
      // 800x600 drawable sets the ratio to about 1.333.
      if (intrinsicHeight > 0 && ratioSource == RATIO_FROM_DEFINE) {
        setRatio((float) intrinsicWidth / (float) intrinsicHeight);
      }
    }
    super.setImageDrawable(drawable);
  }
}
