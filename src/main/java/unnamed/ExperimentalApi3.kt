/*
 * Marks API that needs explicit opt-in; the marker is kept in binaries and documented.
 */
package unnamed

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn
public annotation class ExperimentalApi3
