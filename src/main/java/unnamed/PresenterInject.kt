package unnamed

/**
 * Marks a page's presenter field. The page's `QueryAnnotationBinding$$<page>` (run through
 * Injector when the page is created) fills it with a presenter built on the page.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class PresenterInject
