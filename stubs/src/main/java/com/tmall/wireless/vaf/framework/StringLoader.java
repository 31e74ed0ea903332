// Stand-in for VirtualView's string table (shrunk; what VafContext.k() returns): gives each attribute name an int id and back.
package com.tmall.wireless.vaf.framework;

import android.util.SparseArray;

public class StringLoader {

    private final SparseArray<String> mStrings = new SparseArray<>();

    /** The id of a string; with {@code create} false an unseen string still gets its id but is not kept for {@link #a}. */
    public int b(String value, boolean create) {
        if (value == null) {
            return 0;
        }
        int id = value.hashCode();
        if (create) {
            mStrings.put(id, value);
        }
        return id;
    }

    /** The string kept under an id, or null. */
    public String a(int id) {
        return mStrings.get(id);
    }
}
