/*
 * Mutable holder for an optional Android Bundle of extras, null by default.
 */
package unnamed

import android.os.Bundle

class ExtrasHolder(
    var extras: Bundle? = null
)
