/*
 * Marker annotation for classes, functions and constructors, stored in class files but not
 * readable by reflection.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@MustBeDocumented
@MustBeDocumented
annotation class TypeAndMethodMarker
