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

    /** Whether a template value is an expression, "${field}", rather than a literal. */
    @JvmStatic
    fun isExpression(value: String?): Boolean {
        return value != null && value.length > 3 && value.startsWith("\${") && value.endsWith("}")
    }
}

/** This size in dp as whole pixels (ValueConverter.scaleRound). */
fun Double.scaleRound(): Int = ValueConverter.scaleRound(this)

fun Int.scaleRound(): Int = ValueConverter.scaleRound(toDouble())
