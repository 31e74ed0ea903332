/*
 * Immutable event holding a RatingBar, its new rating and whether the user changed it.
 */
package unnamed

import android.widget.RatingBar

data class RatingBarChangeEvent(val view: RatingBar, val rating: Float, val fromUser: Boolean)
