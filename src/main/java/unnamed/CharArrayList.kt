package unnamed

import java.util.RandomAccess

/**
 * Read-only list over chars. Reads go straight to the array, so later changes to its contents show
 * through.
 */
internal class CharArrayList(
    /**
     * The backing array of this list.
     */
    public val chars: CharArray
) : AbstractCollectionBase<Char>(), RandomAccess {
    public override val size: Int
        get() = chars.size

    /**
     * Returns `true` is this list contains the specified [element].
     */
    public override fun contains(element: Char): Boolean {
        // Delegates to the primitive check, so the element is compared as a Char value.
        return containsChar(element)
    }

    /**
     * Returns `true` is this list contains the specified [element] for primitive type `Char`.
     */
    public fun containsChar(element: Char): Boolean {
        return chars.contains(element)
    }

    /**
     * Returns the element of this list at the specified [index].
     */
    public override operator fun get(index: Int): Char {
        // An index outside 0 until size throws from the array access.
        return chars.get(index)
    }

    /**
     * Returns the index of the first occurrence of [element] in this list.
     */
    public override fun indexOf(element: Char): Int {
        return indexOfChar(element)
    }

    /**
     * Returns the index of the first occurrence of [element] for primitive type `Char` in this list.
     */
    public fun indexOfChar(element: Char): Int {
        // Returns -1 when the element is absent.
        return chars.indexOf(element)
    }

    /**
     * Returns the index of the last occurrence of [element] in this list.
     */
    public override fun lastIndexOf(element: Char): Int {
        return lastIndexOfChar(element)
    }

    /**
     * Returns the index of the last occurrence of [element] for primitive type `Char` in this list.
     */
    public fun lastIndexOfChar(element: Char): Int {
        // Returns -1 when the element is absent, otherwise the highest matching index.
        return chars.lastIndexOf(element)
    }

    /**
     * Returns `true` if this collection is empty, `false` otherwise.
     */
    public override fun isEmpty(): Boolean {
        return chars.isEmpty()
    }
}
