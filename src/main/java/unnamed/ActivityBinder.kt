package unnamed

/**
 * Fills a page's fields from its intent extras through the page's generated
 * QueryAnnotationBinding (see [Injector]).
 */
object ActivityBinder {

    @JvmStatic
    fun bind(target: Any) {
        Injector.inject(target)
    }
}
