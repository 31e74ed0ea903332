/*
 * Declares an annotation for classes only, kept in source and absent from compiled classes.
 */
package unnamed

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class MarkerAnnotation
