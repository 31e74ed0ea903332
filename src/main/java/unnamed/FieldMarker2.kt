/*
 * A documented marker annotation for fields, kept only in source and discarded by the compiler.
 */
package unnamed

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD)
annotation class FieldMarker2
