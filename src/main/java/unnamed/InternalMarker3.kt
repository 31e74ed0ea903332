/*
 * Property annotation that is documented but retained only in source, so it is absent from
 * compiled classes.
 */
package unnamed

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
annotation class InternalMarker3
