/*
 * Marks classes only and is kept at runtime, so reflection can read it.
 */
package unnamed

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
@MarkerMeta
@QualifierMeta
@ScopeMeta
@ToolingMeta
annotation class RuntimeTypeAnnotation
