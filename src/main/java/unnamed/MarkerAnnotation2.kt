/*
 * An annotation kept in class files but not visible at runtime, declared with an empty target
 * list.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@Target()
annotation class MarkerAnnotation2
