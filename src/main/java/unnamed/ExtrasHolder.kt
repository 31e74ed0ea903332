package unnamed

import android.os.Bundle

/**
 * Extras stay null until a Bundle is assigned.
 */
internal class ExtrasHolder(
    var extras: Bundle? = null
)
