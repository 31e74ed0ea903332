/*
 * Copies existing insets but reports insetRect.top as the top system window inset, and keeps a
 * reference to the app bar.
 */
package unnamed;

import android.graphics.Rect;

import androidx.core.view.WindowInsetsCompat;

import com.qmuiteam.qmui.widget.QMUIAppBarLayout;

class AppBarInsets extends WindowInsetsCompat {

    public final QMUIAppBarLayout appBarLayout;
    /**
     * Kept by reference, so later edits to this Rect change the reported top.
     */
    public final Rect insetRect;

    public AppBarInsets(QMUIAppBarLayout appBarLayout, WindowInsetsCompat other, Rect insetRect) {
        super(other);
        this.appBarLayout = appBarLayout;
        this.insetRect = insetRect;
    }

    @Override
    public int getSystemWindowInsetTop() {
        return insetRect.top;
    }
}
