/*
 * Runtime-retained marker that can be applied only to annotation classes.
 */
package unnamed

@Target(AnnotationTarget.ANNOTATION_CLASS)
@ExperimentalAnnotationApi
@Retention(AnnotationRetention.RUNTIME)
annotation class AnnotationTypeMarker2 {
}
