package unnamed

/**
 * 仅在源码中保留的类标记注解
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class CashdeskMarker
