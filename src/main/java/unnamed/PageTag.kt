package unnamed

/** Marks a fragment as a page of its own for page tracking (like PageAnnotation). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PageTag
