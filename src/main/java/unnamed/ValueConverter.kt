package unnamed

import android.content.res.Resources

/**
 * Converts the design sizes used in layouts built from code into pixels.
 */
object ValueConverter {

    /** A size in dp as whole pixels, rounded to the nearest. */
    @JvmStatic
    fun scaleRound(value: Double): Int {
        return (value * Resources.getSystem().displayMetrics.density + 0.5).toInt()
    }
}
