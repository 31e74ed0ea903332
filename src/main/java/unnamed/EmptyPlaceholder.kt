/*
 * Declares a memberless open class that other classes may extend.
 */
package unnamed

open class EmptyPlaceholder
