package unnamed

/** A page of a paged list: whether it holds anything, and whether another page follows. */
abstract class PageableInfo {
    abstract fun isNullOrEmpty(): Boolean

    abstract fun canLoadMore(): Boolean
}
