/*
 * An ObservableProperty that starts at value and keeps a three-argument Boolean condition.
 */
package unnamed

import kotlin.reflect.KProperty

internal class ConditionalValue<T>(value: T, private val condition: TripleFunction<KProperty<*>, T?, T, Boolean>) : ObservableProperty<T>(value)
