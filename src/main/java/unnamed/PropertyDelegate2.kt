/*
 * Interface combining x53 and UnaryFunction over receiver T and value V, with a matching getter
 * type and per-receiver delegate lookup.
 */
package unnamed

public interface PropertyDelegate2<T, V> : x53<V>, UnaryFunction<T, V> {

    /** Обертка геттера свойства. */
    override val getter: PropertyGetter<T, V>

    fun getDelegate(receiver: T): Any?

    public interface PropertyGetter<T, V> : x53.c<V>, UnaryFunction<T, V>
}
