/*
 * Stores a key and drawable pair in the repository's in-memory map and in its drawable store;
 * element 0 must be the String key and element 1 the Drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

class DrawableCacheConsumer implements ValueConsumer<Object[]> {
    public final DrawableRepository owner;

    public DrawableCacheConsumer(DrawableRepository owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object[] value) {
        DrawableRepository.getDrawableMap().put((String) value[0], value[1]);
        DrawableRepository.getDrawableStore().saveDrawable((String) value[0], (Drawable) value[1]);
    }
}
