package unnamed

/**
 * Marks a field that the page reports among its page properties.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD)
annotation class PageProperty
