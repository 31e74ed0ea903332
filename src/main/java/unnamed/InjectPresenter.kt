package unnamed

/**
 * Marks the presenter field of a page; the page's presenter is kept there.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD)
annotation class InjectPresenter
