/*
 * Holds one SparseIntArray, an int-to-int map, empty on creation.
 */
package unnamed

import android.util.SparseIntArray

internal class IntCounts {
    val counts: SparseIntArray = SparseIntArray()
}
