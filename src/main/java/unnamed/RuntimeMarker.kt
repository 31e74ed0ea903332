/*
 * Documented marker annotation kept at runtime, declared with an empty target list.
 */
package unnamed

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target()
annotation class RuntimeMarker
