/*
 * Declares a documented function-level marker annotation kept in class files, not at runtime.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
@MustBeDocumented
annotation class MethodMarker7
