/*
 * Registry contract with separate add and remove pairs for normal and error ListenerFunction
 * callbacks.
 */
package unnamed

@RegistryAnnotation
interface FunctionRegistry {
    fun addListener(listener: ListenerFunction): Unit

    fun removeListener(listener: ListenerFunction): Unit

    fun addErrorListener(listener: ListenerFunction): Unit

    fun removeErrorListener(listener: ListenerFunction): Unit
}
