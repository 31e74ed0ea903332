/*
 * Holds precomputed double constants: ln 2, the spacing of doubles at 1.0, its square and fourth
 * roots, and their reciprocals.
 */
package unnamed

import kotlin.math.ln
import kotlin.math.sqrt
import kotlin.math.ulp

private object MathConstants {
    val LN2: Double = ln(2.0)
    val EPSILON: Double = 1.0.ulp
    val SQRT_EPSILON: Double = sqrt(EPSILON)
    val QUARTER_ROOT_EPSILON: Double = sqrt(SQRT_EPSILON)
    val INV_SQRT_EPSILON: Double = 1.0 / SQRT_EPSILON
    val INV_QUARTER_ROOT_EPSILON: Double = 1.0 / QUARTER_ROOT_EPSILON
}
