/*
 * Scales a page up by its distance from the center and fades it in step. At position 0.5 the scale
 * is 1.5 and alpha is 0.5, and beyond ±1 the page is invisible.
 */
package unnamed;

import android.view.View;

public class ZoomOutPageTransformer extends BasePageTransformer {
    @Override
    public void transformPage(View view, float position) {
        float scale = Math.abs(position) + 1;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setAlpha(position < -1 || position > 1 ? 0 : 1 - (scale - 1));
        if (position == -1) {
            view.setTranslationX(view.getWidth() * -1);
        }
    }
}
