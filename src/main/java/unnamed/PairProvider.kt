/*
 * Supplies one android.util.Pair whose element types are unspecified.
 */
package unnamed

import android.util.Pair

interface PairProvider {
    fun getPair(): Pair<*, *>
}
