/*
 * Class marker annotation that is stored in compiled class files but not readable through runtime
 * reflection.
 */
package unnamed

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
@MustBeDocumented
annotation class BinaryTypeMarker
