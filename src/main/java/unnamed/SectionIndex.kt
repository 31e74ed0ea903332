package unnamed

/**
 * One section of a contacts list (an index letter, '@' or '★'): its rows from start up to, not
 * including, end.
 */
class SectionIndex(val start: Int, val end: Int) {

    /** The section's first row. */
    fun getPosition(): Int = start
}
