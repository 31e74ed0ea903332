package unnamed

/**
 * 字段标记注解
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD)
@TagMeta
@TagQualifier
@TagMarker
annotation class FieldTag
