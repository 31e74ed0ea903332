/*
 * ObservableValue holding Any? that keeps a change block taking the property, old value and new
 * value.
 */
package unnamed

class LaunchBlockWrapper(value: Any?, val block: (PropertyRef<*>, oldValue: Any?, newValue: Any?) -> Unit) :
    ObservableValue<Any?>(value)
