/*
 * Function annotation kept at runtime so reflection can read it from methods.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
@AnnotationTag
@AnnotationFlag
@AnnotationGroup
annotation class RuntimeMethodMarker
