/*
 * Declares a memberless Kotlin object whose one instance is created on first access.
 */
package unnamed

object Singleton2
