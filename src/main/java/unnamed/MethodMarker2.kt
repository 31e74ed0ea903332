/*
 * Annotation for functions and constructors, stored in class files but not visible to reflection.
 */
package unnamed

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.BINARY)
@AnnotationTypeMarker2
@RuntimeMarker3
annotation class MethodMarker2(
)
