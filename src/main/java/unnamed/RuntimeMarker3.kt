/*
 * Documented runtime annotation for annotation classes and classes, annotated with itself.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.CLASS)
@MustBeDocumented
@RuntimeMarker2
@RuntimeMarker3
annotation class RuntimeMarker3()
