/*
 * Marks nothing, because the empty target list forbids applying it anywhere.
 */
package unnamed

@MustBeDocumented
@Target()
@Retention(AnnotationRetention.RUNTIME)
annotation class NotTargetableAnnotation
