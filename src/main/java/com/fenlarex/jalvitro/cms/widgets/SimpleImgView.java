/*
 * A Tangram cell view that loads the cell's "img_url" image, stretched to its bounds with FIT_XY,
 * and uses the cell as its click listener. On each bind the ratio is reset, then set from the
 * "ratio" param, then from the style's aspectRatio if that is a number. The style value is applied
 * last, so it wins and stays fixed when a drawable is set. Without either value, a drawable passed
 * to setImageDrawable supplies the ratio.
 */
package com.fenlarex.jalvitro.cms.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.util.ImageUtils;

/**
 * desc : 简单的图片控件，支持设置图片长宽比，只支持url加载图片
 */
public class SimpleImgView extends RatioImageView implements ITangramViewLifeCycle {

  public SimpleImgView(Context context) {
    super(context);
    this.setScaleType(ImageView.ScaleType.FIT_XY);
  }


  public SimpleImgView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.setScaleType(ImageView.ScaleType.FIT_XY);
  }

  public SimpleImgView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.setScaleType(ImageView.ScaleType.FIT_XY);

  }

  @Override
  public void cellInited(BaseCell baseCell) {
    this.setOnClickListener(baseCell);
  }

  @Override
  public void postBindView(BaseCell baseCell) {
    final String imageUrl = baseCell.optStringParam("img_url");

    // Clear any ratio left from a previously bound cell; the loaded image's ratio can then apply.
    setRatio(Float.NaN);

    // A param ratio is RATIO_FROM_DEFINE, so a later setImageDrawable with a positive intrinsic
    // height replaces it.
    if (baseCell.hasParam("ratio")) {
      float ratio = (float) baseCell.optDoubleParam("ratio");
      setRatio(ratio);
    }

    // Applied after the param so it overrides it; RATIO_FROM_STYLE keeps it when the image's
    // drawable is set.
    if (baseCell.style != null && !Float.isNaN(baseCell.style.aspectRatio)) {
      setRatio(baseCell.style.aspectRatio, RATIO_FROM_STYLE);
    }

    ImageUtils.doLoadImageUrl(this, imageUrl);
    // The listener is set again on bind, so a reused view forwards clicks to the cell now bound.
    this.setOnClickListener(baseCell);

  }

  @Override
  public void postUnBindView(BaseCell baseCell) {

  }
}
