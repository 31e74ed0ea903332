/*
 * Companion helpers for sets: an empty read-only set, a toSet that normalizes a set by its size,
 * and setOf, which builds a LinkedHashSet presized with mapCapacity. In setOf, duplicate arguments
 * collapse and order follows each element's first occurrence.
 */
package unnamed

internal open class SetsKt2() : SetsBase() {
    companion object {
        /**
         * 返回空的只读 Set
         */
        @JvmStatic
        public fun <T> emptySet(): Set<T> = kotlin.collections.emptySet()


        /**
         * 按元素个数返回空 Set、单元素 Set 或原 Set
         */
        @JvmStatic
        public fun <T> Set<T>.toSet(): Set<T> {
            // Sets of two or more elements come back as the same instance, so a mutable receiver
            // stays mutable through the result.
            when (size) {
                0 -> return emptySet()
                1 -> return kotlin.collections.setOf(iterator().next())
                else -> return this
            }
        }


        /**
         * 用给定元素创建 LinkedHashSet
         */
        @JvmStatic
        public fun <T> setOf(vararg elements: T): Set<T> = elements.toCollection(LinkedHashSet(mapCapacity(elements.size)))


    }
}
