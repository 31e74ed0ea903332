// Stand-in for VirtualView's StringLoader (what VafContext.getStringLoader() returns), its string table: gives each attribute name an int id and back.
package com.tmall.wireless.vaf.framework;

import android.util.SparseArray;

public class StringLoader {

    private final SparseArray<String> mStrings = new SparseArray<>();

    /** The id of a string; with {@code create} false an unseen string still gets its id but is not kept for {@link #getString}. */
    public int getStringId(String value, boolean create) {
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
    public String getString(int id) {
        return mStrings.get(id);
    }
}
