/*
 * Class annotation kept only in source and discarded by the compiler.
 */
package unnamed

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
@MustBeDocumented
@MustBeDocumented
public annotation class SourceTypeMarker
