/*
 * Holds a drop shadow's radius (a), x and y offsets (b, c) and ARGB color (d), and applies it to a
 * Paint or, through b and d, to field d of an OffscreenLayer.a. Methods c, d and i fold an outer
 * alpha into the color's alpha, and k maps the offsets and radius through a Matrix in place.
 */
package com.airbnb.lottie.utils;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import unnamed.AlphaUtils;
import unnamed.MathUtils;

/**
 * 功能：阴影属性
 */
public class a {

    public float a = 0;
    public float b = 0;
    public float c = 0;
    public int d = 0;

    public a(){

    }

    public a(float radius, float dx, float dy, int color) {
        this.a = radius;
        this.b = dx;
        this.c = dy;
        this.d = color;
        this.e = null;
    }

    public a(a shadow) {
        this.a = shadow.a;
        this.b = shadow.b;
        this.c = shadow.c;
        this.d = shadow.d;
        // Only the four shadow values are copied; the new instance allocates its own scratch array
        // on its first k call.
        this.e = null;
    }

    public void a(Paint paint) {
        if (Color.alpha(d) > 0) {
            // Radius is kept above zero because Paint removes the shadow layer when the radius is
            // 0, so a zero radius still draws an unblurred shadow.
            paint.setShadowLayer(Math.max(a, Float.MIN_VALUE), b, c, d);
        } else {
            paint.clearShadowLayer();
        }
    }

    public void b(OffscreenLayer.a mLayerModel) {
        if (Color.alpha(d) > 0) {
            mLayerModel.d = this;
        } else {
            mLayerModel.d = null;
        }
    }

    public void c(int alpha, Paint paint) {
        alpha = AlphaUtils.mixAlpha(Color.alpha(d), MathUtils.clamp(alpha,0,255));
        if (alpha > 0) {
            int color = Color.argb(alpha,Color.red(d),
                    Color.green(d),
                    Color.blue(d));
            paint.setShadowLayer(Math.max(a, Float.MIN_VALUE), b, c, color);
        } else {
            paint.clearShadowLayer();
        }
    }

    public void d(int alpha, OffscreenLayer.a mLayerModel) {
        // Scales a copy so this shadow's color stays unchanged; the copy is assigned even when its
        // alpha ends at 0, unlike b.
        a shadow = new a(this);
        shadow.i(alpha);
        mLayerModel.d = shadow;
    }

    public int e() {
        return d;
    }

    public float f() {
        return b;
    }

    public float g() {
        return c;
    }

    public float h() {
        return a;
    }

    public void i(int parentAlpha){
        // Example: color alpha 200 with parentAlpha 128 gives round(200 * 128 / 255) = 100, while
        // RGB is kept.
        this.d = Color.argb(Math.round(Color.alpha(this.d) * MathUtils.clamp(parentAlpha,0,255) / 255f),
                Color.red(this.d), Color.green(this.d), Color.blue(this.d));
    }

    public boolean j(a shadow2){
        return this.a == shadow2.a &&
                this.b == shadow2.b &&
                this.c == shadow2.c &&
                this.d == shadow2.d;
    }

    /** A vector used by {@link  #k(Matrix)}. **/
    public float[] e;
    public void k(Matrix matrix) {
        if (e == null) {
            e = new float[2];
        }
        e[0] = b;
        e[1] = c;
        // mapVectors ignores the matrix translation, so only scale, rotation and skew change the
        // offsets.
        matrix.mapVectors(e);
        b = e[0];
        c = e[1];
        a = matrix.mapRadius(a);
    }
}
