/*
 * Runtime-retained meta-annotation usable only on annotation classes, itself marked
 * RuntimeMarker3.
 */
package unnamed

@RuntimeMarker3
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
internal annotation class RuntimeMarker2
