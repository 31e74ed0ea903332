/*
 * Immutable value holding an optional list of host names, which is null by default.
 */
package unnamed

data class ClientOfflineParams(val hostNames: List<String>? = null)
