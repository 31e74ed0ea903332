/*
 * Process-wide mutable slot for an optional factory, null until assigned.
 */
package unnamed

internal object FactoryHolder {
    
    var factory: (() -> Any?)? = null
}
