/*
 * Keeps pages at position 0 or less at full size with no horizontal shift. For positions up to 1,
 * it fades pages, scales them between 0.75 and 1, and shifts them left by position times the
 * width. Pages beyond 1 are left unchanged. Paging stays enabled.
 */
package unnamed;

import android.view.View;

public class ZoomOutTransformer extends PageTransformerBase {

    private static final float MIN_SCALE = 0.75f;
    private static final float MAX_SCALE = 1.00f;

    @Override
    public void onTransform(View view, float position) {
        if (position <= 0) {
            view.setTranslationX(0f);
            view.setScaleX(MAX_SCALE);
            view.setScaleY(MAX_SCALE);

        } else if (position <= 1) {
            // Scale the page down (between MIN_SCALE and MAX_SCALE)
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            // Fade the page and scale it down
            view.setAlpha(1 - position);
            view.setPivotY(view.getHeight() * 0.5f);
            // Example: at position 0.5, alpha is 0.5, scale is 0.75 + 0.25 × 0.5 = 0.875, and
            // translation is minus half the width.
            view.setTranslationX(view.getWidth() * -position);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
