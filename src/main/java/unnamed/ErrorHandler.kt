/*
 * Subclasses must implement both invoke, from the function type, and handleError.
 */
package unnamed

abstract class ErrorHandler : (Throwable) -> Unit {
    
    abstract fun handleError(cause: Throwable)
}
