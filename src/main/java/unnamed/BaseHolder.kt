/*
 * Declares an abstract type whose private constructor keeps code outside it from creating or
 * extending it.
 */
package unnamed

abstract class BaseHolder private constructor()
