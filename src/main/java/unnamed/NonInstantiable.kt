/*
 * Sealed, so abstract: never constructed directly, only subclassed nearby.
 */
package unnamed

sealed class NonInstantiable
