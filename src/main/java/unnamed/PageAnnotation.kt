package unnamed

/**
 * Marks an Activity or Fragment as a page of the app.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class PageAnnotation

/**
 * The launch pages' name for [PageAnnotation].
 */
typealias PageMarker = PageAnnotation
