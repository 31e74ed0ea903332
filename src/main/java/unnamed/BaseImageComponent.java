package unnamed;

import android.graphics.Bitmap;

/**
 * A picture component of a VirtualView template: ImageLoader2's listener loads an image by URL
 * and binds it into the component at the requested size.
 */
public abstract class BaseImageComponent {

    public abstract void setBitmap(Bitmap bitmap, boolean needLayout);

    /** Shows a loaded bitmap and lays the component out again. */
    public void setBitmap(Bitmap bitmap) {
        setBitmap(bitmap, true);
    }
}
