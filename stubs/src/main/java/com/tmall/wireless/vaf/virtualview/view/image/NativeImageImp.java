// Stand-in for VirtualView's NativeImageImp: an ImageView that a virtual component measures and lays out through the com* calls.
package com.tmall.wireless.vaf.virtualview.view.image;

import android.content.Context;
import android.widget.ImageView;

public class NativeImageImp extends ImageView {

    public NativeImageImp(Context context) {
        super(context);
    }

    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    public void comLayout(int l, int t, int r, int b) {
        layout(l, t, r, b);
    }

    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        onLayout(changed, l, t, r, b);
    }

    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }
}
