/*
 * Annotation with no allowed targets, kept in binary output but not visible at runtime.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@Target()
@RuntimeMarker3
@AnnotationTypeMarker2
annotation class Marker3
