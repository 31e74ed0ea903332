/*
 * Annotation for classes, documented and kept at run time so reflection can read it.
 */
package unnamed

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
public annotation class RuntimeTypeMarker
