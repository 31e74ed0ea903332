/*
 * Declares an internal interface that adds nothing beyond CallbackBase.
 */
package unnamed

internal interface ExtendedContract : CallbackBase
