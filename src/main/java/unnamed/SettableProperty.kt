package unnamed

/**
 * Property whose value can be read and also changed through its [setter].
 */
public interface SettableProperty<V> : ReadableProperty<V>, WritableProperty<V> {
    /**
     * Returns the functional object that sets the value of this property.
     */
    public override val setter: Setter<V>

    /**
     * Setter of a [SettableProperty], invoked with the new value.
     */
    public interface Setter<V> : WritableProperty.Setter<V>, (V) -> Unit
}
