/*
 * Scales a page's width to one minus its offset (position -0.3 gives 0.7), pivoting at its outer
 * edge.
 */
package unnamed;

import android.view.View;

public class PageScaleTransformer extends BasePageTransformer {

    @Override
    public void onTransform(View view, float position) {
        view.setPivotX(position < 0 ? 0 : view.getWidth());
        view.setScaleX(position < 0 ? 1 + position : 1 - position);
    }
}
