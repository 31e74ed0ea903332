/*
 * Sealed class with a private constructor and no members.
 */
package unnamed

sealed class PrivateConstructorBase private constructor()
