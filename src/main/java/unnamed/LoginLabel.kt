package unnamed

/**
 * The page's name as people read it (e.g. "全部订单"), for logs and page tracking.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class LoginLabel(val value: String)
