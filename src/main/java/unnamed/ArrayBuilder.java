/*
 * Collects objects into a list, one at a time or by spreading an array, collection, iterable or
 * iterator, then copies them out with toArray. A null argument to addAll adds nothing, and any
 * other unsupported type throws UnsupportedOperationException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class ArrayBuilder {
    public final ArrayList items;

    public ArrayBuilder(int capacity) {
        this.items = new ArrayList(capacity);
    }

    public void add(Object item) {
        this.items.add(item);
    }

    public void addAll(Object items) {
        if (items != null) {
            // Only reference-type arrays match here; a primitive array such as int[] matches no
            // branch and ends in the exception below.
            if (items instanceof Object[]) {
                Object[] elements = (Object[]) items;
                if (elements.length > 0) {
                    // Grows the backing store once for the whole array instead of step by step,
                    // and an empty array is skipped entirely.
                    this.items.ensureCapacity(this.items.size() + elements.length);
                    Collections.addAll(this.items, elements);
                }
            } else if (items instanceof Collection) {
                this.items.addAll((Collection) items);
            } else if (items instanceof Iterable) {
                Iterator itr1 = ((Iterable) items).iterator();

                while (itr1.hasNext()) {
                    Object item = itr1.next();
                    this.items.add(item);
                }
            } else {
                if (!(items instanceof Iterator)) {
                    throw new UnsupportedOperationException("Don't know how to spread " + items.getClass());
                } else {
                    Iterator itr2 = (Iterator) items;

                    while (itr2.hasNext()) {
                        Object item = itr2.next();
                        this.items.add(item);
                    }

                }
            }
        }
    }

    public int size() {
        return this.items.size();
    }

    public Object[] toArray(Object[] a) {
        return this.items.toArray(a);
    }
}
