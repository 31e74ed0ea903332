/*
 * Read-only delegate contract; as a fun interface, it can be built from a lambda.
 */
package unnamed

import kotlin.reflect.KProperty

fun interface PropertyDelegate<in T, out V> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
