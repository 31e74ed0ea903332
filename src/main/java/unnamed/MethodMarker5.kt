/*
 * Documented function-only marker, kept in compiled output but invisible to reflection.
 */
package unnamed

@ExperimentalAnnotationApi
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
@AnnotationTypeMarker2
@UnstableApi
@MustBeDocumented
annotation class MethodMarker5 {
}
