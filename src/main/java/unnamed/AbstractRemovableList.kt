package unnamed

import java.util.AbstractList

/**
 * Skeletal [MutableList] on top of [java.util.AbstractList]; subclasses supply [size] and [removeAt].
 *
 * @param E the type of elements contained in the list. The list is invariant in its element type.
 */
public abstract class AbstractRemovableList<E> : AbstractList<E>(), MutableList<E> {
    /**
     * Redeclared so subclasses must supply size. Inherited add and set still throw
     * UnsupportedOperationException unless overridden.
     */
    abstract override val size: Int

    /**
     * Removes the element at the specified [index] from this list.
     *
     * @param index the index of the element to remove.
     * @return the element that has been removed.
     */
    public abstract override fun removeAt(index: Int): E
}
