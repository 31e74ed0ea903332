package unnamed

/**
 * Meta-annotation of field tags such as [FieldTag]; kept in class files only.
 */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class TagQualifier
