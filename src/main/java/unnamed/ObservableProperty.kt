package unnamed

/**
 * Property delegate that holds a value.
 *
 * @param initialValue The initial value of the property.
 */
abstract class ObservableProperty<V>(initialValue: V) : PropertyDelegate<Any?, V> {

    /**
     * This is a public mutable field with no custom setter.
     */
    var value: V = initialValue

    override fun toString(): String = "ObservableProperty(value=$value)"
}
