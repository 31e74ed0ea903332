/*
 * Internal interface combining MutableMap and BaseKeyValueMap, adding no members.
 */
package unnamed

internal interface KeyValueMap<K, V> : MutableMap<K, V>, BaseKeyValueMap<K, V>
