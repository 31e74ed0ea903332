/*
 * Random-access view of a list whose size is captured at construction. get bounds-checks the
 * index, then reads list[offset + index].
 */
package unnamed

import java.util.RandomAccess

internal class SubList<E>(private val list: List<E>) : AbstractCollectionBase<E>(), RandomAccess {

    private var _size: Int = list.size
    private var offset: Int = 0

    override val size: Int get() = _size

    override fun get(index: Int): E {
        checkElementIndex(index, _size)
        return list[offset + index]
    }

}
