package unnamed

/**
 * 页面（或一键登录方式）在埋点里的标题
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PageTitle(val value: String)
