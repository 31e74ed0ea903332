/*
 * A marker annotation for classes, kept in the class file but not visible to reflection.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
public annotation class MarkerAnnotation3
