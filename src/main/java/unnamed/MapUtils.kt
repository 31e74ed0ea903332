/*
 * Builds mutable HashMaps from key-value pairs for Java and Kotlin callers; mapOf, mapOfPairs and
 * singletonMapOf all route through this object's hashMapOf, which sets the initial capacity to the
 * pair count and inserts the pairs in order.
 */
package unnamed

/**
 * Map 构造工具。返回的都是可修改的 HashMap（TrackEvent.wrapEvent 会往 properties 里追加键）。
 */
object MapUtils {

    @JvmStatic
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): HashMap<K, V> = hashMapOf(*pairs)

    @JvmStatic
    fun <K, V> mapOfPairs(vararg pairs: Pair<K, V>): HashMap<K, V> = hashMapOf(*pairs)

    @JvmStatic
    fun <K, V> hashMapOf(vararg pairs: Pair<K, V>): HashMap<K, V> {
        val map = HashMap<K, V>(pairs.size)
        for (pair in pairs) {
            // A duplicate key keeps the value of its last pair, so (a to 1, a to 2) gives {a=2}.
            map[pair.first] = pair.second
        }
        return map
    }

    @JvmStatic
    fun <K, V> singletonMapOf(pair: Pair<K, V>): HashMap<K, V> = hashMapOf(pair)

    @JvmStatic
    fun <K, V> emptyMap(): Map<K, V> = HashMap()

    /**
     * 拷贝为非空值的 Map；值为 null 的键被去掉（与埋点属性经 Gson 序列化时丢弃 null 一致）。
     */
    @JvmStatic
    fun <K, V : Any> toMap(map: Map<K, V?>): HashMap<K, V> {
        val result = HashMap<K, V>(map.size)
        for ((key, value) in map) {
            if (value != null) {
                result[key] = value
            }
        }
        return result
    }
}
