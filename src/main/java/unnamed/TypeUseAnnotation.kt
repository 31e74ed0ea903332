/*
 * Declares a type-use annotation that is kept in class files but not visible to runtime
 * reflection.
 */
package unnamed

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
@AnnotationMarker
@QualifierMarker
annotation class TypeUseAnnotation {
}
