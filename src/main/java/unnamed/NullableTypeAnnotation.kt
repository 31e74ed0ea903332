/*
 * Declares a type annotation stored in class files but not readable by reflection.
 */
package unnamed

@RuntimeMarker @AnnotationTypeMarker @Retention(AnnotationRetention.BINARY) @Target(
    AnnotationTarget.TYPE)
annotation class NullableTypeAnnotation
