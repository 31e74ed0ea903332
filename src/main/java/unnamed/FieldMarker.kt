/*
 * An annotation for fields, kept only in source, so it is not present at run time.
 */
package unnamed

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
internal annotation class FieldMarker
