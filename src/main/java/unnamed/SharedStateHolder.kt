@file:JvmName("SharedStateHolder")

package unnamed

/**
 * The shared state instance; null until it is set.
 */
var instance: SharedState? = null
