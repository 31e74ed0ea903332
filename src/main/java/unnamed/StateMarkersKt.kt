/*
 * Shared state markers: null and true map to single cached ObjectRef instances, other values get a
 * fresh wrapper, and REHASH is a named symbol.
 */
package unnamed

val REHASH = Symbol("REHASH")

private val nullState = ObjectRef(null)
private val trueState = ObjectRef(true)

fun Any?.toStateRef(): ObjectRef = if (this == null) nullState else if (this == true) trueState else
    ObjectRef(this)

internal fun failNotImplemented(): Nothing = throw UnsupportedOperationException("not implemented")
