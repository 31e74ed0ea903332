/*
 * Reflection-style description of a type parameter: its variance, name and upper bounds.
 */
package unnamed

import kotlin.reflect.KVariance

@AvailableSince
interface KTypeParameter : TypeClassifier {
    val variance: KVariance
    val name: String
    val upperBounds: List<*>
}
