/*
 * Opt-in marker: annotated declarations require explicit opt-in from callers.
 */
package unnamed

@MustBeDocumented
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class HomeApiExperimental
