package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

import com.tmall.wireless.vaf.framework.VafContext;

/**
 * A picture component of a VirtualView template: VirtualViewImageLoader's listener loads an image by URL
 * (its "src" attribute) and binds it into the component at the requested size.
 */
public abstract class BaseImageComponent extends Component {

    /** Scale types by their number in a template; 1 (FIT_XY) unless the template sets one. */
    public static final SparseArray<ImageView.ScaleType> IMAGE_SCALE_TYPE = new SparseArray<>();

    static {
        IMAGE_SCALE_TYPE.put(0, ImageView.ScaleType.MATRIX);
        IMAGE_SCALE_TYPE.put(1, ImageView.ScaleType.FIT_XY);
        IMAGE_SCALE_TYPE.put(2, ImageView.ScaleType.FIT_START);
        IMAGE_SCALE_TYPE.put(3, ImageView.ScaleType.FIT_CENTER);
        IMAGE_SCALE_TYPE.put(4, ImageView.ScaleType.FIT_END);
        IMAGE_SCALE_TYPE.put(5, ImageView.ScaleType.CENTER);
        IMAGE_SCALE_TYPE.put(6, ImageView.ScaleType.CENTER_CROP);
        IMAGE_SCALE_TYPE.put(7, ImageView.ScaleType.CENTER_INSIDE);
    }

    protected String mSrc;
    protected int mScaleType = 1;
    /** 1: height follows width as mAutoDimY : mAutoDimX; 2: width follows height; 0: neither. */
    protected int mAutoDimDirection;
    protected float mAutoDimX = 1;
    protected float mAutoDimY = 1;

    /** A component that only shows loaded pictures (no template view cache of its own). */
    protected BaseImageComponent() {
        this(null, new ComponentData());
    }

    public BaseImageComponent(VafContext context, ComponentData componentData) {
        super(context, componentData);
    }

    public abstract void setBitmap(Bitmap bitmap, boolean needLayout);

    /** Shows a loaded bitmap and lays the component out again. */
    public void setBitmap(Bitmap bitmap) {
        setBitmap(bitmap, true);
    }

    public void setImageDrawable(Drawable drawable, boolean needLayout) {
    }

    @Override
    public boolean setAttribute(int key, String value) {
        if (key == "src".hashCode()) {
            if (ValueConverter.isExpression(value)) {
                mViewCache.cacheAttribute(this, key, value, 2);
            } else {
                mSrc = value;
            }
            return true;
        }
        return super.setAttribute(key, value);
    }
}
