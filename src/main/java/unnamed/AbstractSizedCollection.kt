/*
 * Base collection whose final size property calls count() on every read, so subclasses only
 * implement count().
 */
package unnamed

import java.util.AbstractCollection

@MustBeDocumented
abstract class AbstractSizedCollection<E> : AbstractCollection<E>() {
    /**
     * 返回集合的元素数量
     */
    abstract fun count(): Int

    final override val size: Int
        get() = count()
}
