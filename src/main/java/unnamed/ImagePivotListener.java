/*
 * Callback that receives an ImageView together with its new pivot coordinates.
 */
package unnamed;

import android.widget.ImageView;

public interface ImagePivotListener {

    void onPivotChanged(ImageView view, float px, float py);
}
