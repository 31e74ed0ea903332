/*
 * Wraps a NativeImageImp Android view as a virtual-view image component, passing bitmaps,
 * drawables, measurement and layout to it. After attribute parsing it applies the scale type and
 * asks the context's image loader for the source, sized from the native view's measured size. When
 * an aspect ratio is set, both measure paths first turn one exact dimension into the other. A
 * nested factory lets the framework create instances from component data.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.MeasureSpec;

import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.view.image.NativeImageImp;

// Android原生实现的图片控件
public class NativeImageComponent extends BaseImageComponent {

    private static final String TAG = "NativeImage_TMTEST";
    /**
     * The real Android view; every measured size reported by this component comes from it, not
     * from the base class.
     */
    protected NativeImageImp mNative;

    @Override
    public void setBitmap(Bitmap bitmap, boolean needLayout) {
        mNative.setImageBitmap(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable, boolean needLayout) {
        mNative.setImageDrawable(drawable);
    }

    public NativeImageComponent(VafContext context, ComponentData componentData) {
        super(context, componentData);
        mNative = new NativeImageImp(context.forViewConstruction());
    }

    @Override
    public View getNativeView() {
        return mNative;
    }

    @Override
    public void onParseValueFinished() {
        super.onParseValueFinished();
        // mScaleType is an index into the shared IMAGE_SCALE_TYPE mapping, applied before the
        // image load starts.
        mNative.setScaleType(BaseImageComponent.IMAGE_SCALE_TYPE.get(mScaleType));
        setSrc(mSrc);
    }

    @Override
    public void reset() {
        super.reset();
        // Loading a null source through the image loader is how the displayed image is cleared on
        // reset.
        mContext.getImageLoader().load(null, this, getComMeasuredWidth(), getComMeasuredHeight());
    }

    /**
     * The loader gets the current measured size, so a load started before measurement receives
     * whatever size the native view reports at that moment.
     */
    public void setSrc(String src) {
        mSrc = src;
        mContext.getImageLoader().load(mSrc, this, getComMeasuredWidth(), getComMeasuredHeight());
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Direction 1 derives height from an exact width and direction 2 derives width from an
        // exact height; for X=4, Y=3 and an exact width of 300, height becomes 3*300/4 = 225, and
        // for an exact height of 200, width becomes 4*200/3, cast down to 266.
        if (mAutoDimDirection > 0) {
            if (mAutoDimDirection == 1) {
                if (MeasureSpec.EXACTLY == MeasureSpec.getMode(widthMeasureSpec)) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (mAutoDimY
                            * MeasureSpec.getSize(widthMeasureSpec) / mAutoDimX),
                            MeasureSpec.EXACTLY);
                }
            } else if (mAutoDimDirection == 2) {
                if (MeasureSpec.EXACTLY == MeasureSpec.getMode(heightMeasureSpec)) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (mAutoDimX
                            * MeasureSpec.getSize(heightMeasureSpec) / mAutoDimY), MeasureSpec.EXACTLY);
                }
            }
        }
        // The spec passed on is the adjusted one, so the native view measures with the derived
        // dimension fixed as EXACTLY.
        mNative.onComMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        mNative.onComLayout(changed, l, t, r, b);
    }

    @Override
    public void comLayout(int l, int t, int r, int b) {
        // The base class records the bounds first and the native view is then placed at the same
        // coordinates.
        super.comLayout(l, t, r, b);
        mNative.comLayout(l, t, r, b);
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        // Repeats the aspect-ratio rule of onComMeasure so both measuring entry points give the
        // same size.
        if (mAutoDimDirection > 0) {
            if (mAutoDimDirection == 1) {
                if (MeasureSpec.EXACTLY == MeasureSpec.getMode(widthMeasureSpec)) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (mAutoDimY
                            * MeasureSpec.getSize(widthMeasureSpec) / mAutoDimX),
                            MeasureSpec.EXACTLY);
                }
            } else if (mAutoDimDirection == 2) {
                if (MeasureSpec.EXACTLY == MeasureSpec.getMode(heightMeasureSpec)) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (mAutoDimX
                            * MeasureSpec.getSize(heightMeasureSpec) / mAutoDimY), MeasureSpec.EXACTLY);
                }
            }
        }
        mNative.measureComponent(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public int getComMeasuredHeight() {
        return mNative.getComMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return mNative.getComMeasuredWidth();
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    /**
     * Registered with the framework so each component built from parsed data becomes a
     * NativeImageComponent.
     */
    public static class ImageComponentFactory implements Component.ComponentCreator {
        @Override
        public Component create(VafContext context, ComponentData componentData) {
            return new NativeImageComponent(context, componentData);
        }
    }
}
