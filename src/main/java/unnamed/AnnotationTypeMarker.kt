/*
 * Marks annotation classes only; kept in class files but not visible to runtime reflection.
 */
package unnamed

@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@MarkerMeta
@QualifierMeta
@ScopeMeta
@ToolingMeta
annotation class AnnotationTypeMarker
