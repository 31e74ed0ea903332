/*
 * Map helpers over the standard library's internal MapBuilder, plus singleton-map shortcuts and a
 * HashMap capacity calculation. build only accepts maps made by createMapBuilder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.Collections
import kotlin.collections.builders.MapBuilder

/**
 * 构建[Map]
 * @param capacity 容量
 */
internal fun <K, V> createMapBuilder(capacity: Int): MutableMap<K, V> =
    MapBuilder(capacity)

/**
 * 将[MutableMap]转[Map]
 */
internal fun <K, V> build(builder: Map<K, V>): Map<K, V> =
    (builder as MapBuilder<K, V>).build()

/**
 * 将[x]转[HashMap]的容量
 */
internal fun mapCapacity(x: Int): Int {
    return if (x < 0) x else when {
        // Sizes for a 0.75 load factor. For example, 2 gives 3 and 12 gives 17.
        x < 3 -> x + 1
        // 2^30
        x < 1073741824 -> ((x / 0.75F) + 1.0F).toInt()
        else -> Int.MAX_VALUE
    }
}

/**
 * 构建只有一对键值对的[Map]
 */
public fun <K, V> singletonMapOf(pair: Pair<K, V>): Map<K, V> =
    Collections.singletonMap(pair.first, pair.second)

/**
 * 只取第一对值作为只有一对键值对的[Map]
 */
public fun <K, V> Map<K, V>.singleEntryMap(): Map<K, V> {
    // An empty map makes next() throw NoSuchElementException.
    val entry = entries.iterator().next()
    return Collections.singletonMap(entry.key, entry.value)
}
