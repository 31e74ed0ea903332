/*
 * Marks parameters and functions; kept in binaries, invisible to reflection.
 */
package unnamed

@UnstableApi
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
annotation class ParameterAnnotation
