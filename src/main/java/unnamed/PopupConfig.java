/*
 * Holds the settings for showing a popup: its items, screen location, size, show and dismiss
 * animations, and listener. dismissible defaults to true, and the other fields stay at Java
 * defaults until a caller sets them.
 */
package unnamed;

import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

public class PopupConfig {
    /**
     * The list is final and created once, so callers fill it through getItems instead of replacing
     * it; it is raw-typed and accepts any element.
     */
    public final List items = new ArrayList<>();
    public int[] location;
    public int width;
    public int height;
    public boolean dismissible = true;

    public Animation showAnimation;
    public Animation dismissAnimation;

    public PopupListener listener;

    public int getWidth() {
        return width;
    }

    public int[] getLocation() {
        return location;
    }

    public Animation getShowAnimation() {
        return showAnimation;
    }

    public Animation getDismissAnimation() {
        return dismissAnimation;
    }

    public List getItems() {
        return items;
    }

    public int getHeight() {
        return height;
    }

    public PopupListener getListener() {
        return listener;
    }

    public boolean isDismissible() {
        return dismissible;
    }

}
