/*
 * Wraps a mutable map and sends each overridden member, including equality, hashing and string
 * form, straight to it, so a change made through the wrapper or the inner map shows in both.
 */
package unnamed

@ClassMarker
internal class DefaultingMap<K, V>(public val map: MutableMap<K, V>, private val default: (K) -> V) : MutableDefaultingMap<K, V>
{
    override fun equals(other: Any?): Boolean = map.equals(other)

    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = map.toString()

    override val size: Int get() = map.size

    override fun isEmpty(): Boolean = map.isEmpty()

    override fun containsKey(key: K): Boolean = map.containsKey(key)

    override fun containsValue(value: V): Boolean = map.containsValue(value)

    override fun get(key: K): V? = map.get(key)

    /**
     * Keys, values and entries are the inner map's own views, so removing through them also
     * changes the inner map.
     */
    override val keys: MutableSet<K> get() = map.keys

    override val values: MutableCollection<V> get() = map.values

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> get() = map.entries

    override fun put(key: K, value: V): V? = map.put(key, value)

    override fun remove(key: K): V? = map.remove(key)

    override fun putAll(from: Map<out K, V>) = map.putAll(from)

    override fun clear() = map.clear()
}
