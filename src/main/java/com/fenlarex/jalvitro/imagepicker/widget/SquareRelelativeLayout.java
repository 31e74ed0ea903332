/*
 * RelativeLayout for a grid cell that is kept square, with a side equal to the width it is given.
 * After inflation it looks up its checkbox and image children by id. setPhotoView adds a further
 * image view beneath the other children and points photoView at it.
 */
package com.fenlarex.jalvitro.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.AppResources;

public class SquareRelelativeLayout extends RelativeLayout {

    public CheckBox checkBox;
    public ImageView photoView;

    public SquareRelelativeLayout(Context context) {
        super(context);
    }

    public SquareRelelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        checkBox = findViewById(AppResources.IdRes.checkbox);
        photoView = findViewById(AppResources.IdRes.image);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a minimum of 0 returns the spec size for AT_MOST and EXACTLY, and 0
        // for UNSPECIFIED. The height set here is replaced by the second measure pass below.
        int width = View.getDefaultSize(0, widthMeasureSpec);
        int heigt = View.getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, heigt);
        // square: height follows the measured width
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                MeasureSpec.EXACTLY);
        // A cell offered 360 px of width becomes 360 x 360 whatever height it was offered, and
        // super.onMeasure lays the children out in that exact square.
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPhotoView(ImageView photoView) {
        // The new view fills the cell and sits at index 0, so children added earlier, such as the
        // checkbox, draw on top of it. Any previous photoView stays in the layout.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.photoView = photoView;
        addView(this.photoView, 0, params);
    }


}
