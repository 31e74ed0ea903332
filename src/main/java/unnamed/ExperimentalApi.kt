/*
 * Marks APIs that callers must explicitly opt in to before using them.
 */
package unnamed

@MustBeDocumented
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalApi
