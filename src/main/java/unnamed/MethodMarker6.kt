/*
 * A documented marker for functions that is kept in source only, not in binaries.
 */
package unnamed

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class MethodMarker6
