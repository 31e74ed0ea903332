package unnamed

/**
 * Marks a page that is an Activity of its own; pages carry it next to [PageAnnotation], so it is
 * an annotation of its own rather than another name for that one.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityMarker
