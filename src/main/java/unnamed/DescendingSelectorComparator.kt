package unnamed

import java.util.Comparator

// Orders by the selected value in descending order
class DescendingSelectorComparator<T>(private val selector: (T) -> Comparable<*>?) : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        // The arguments are swapped to sort in descending order, which also puts null selector
        // results last.
        return compareValues(selector(b), selector(a))
    }
}
