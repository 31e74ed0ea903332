/*
 * Marker annotation for classes, functions and constructors, kept in binary output.
 */
package unnamed

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.BINARY)
annotation class DeclarationMarker
