/*
 * Opt-in marker for annotation classes; code using them must opt in explicitly.
 */
package unnamed

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@RequiresOptIn
annotation class UnstableApi
