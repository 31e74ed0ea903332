package unnamed

/**
 * 登录方式的换算，与 LoginApproachMapper 同一处实现
 */
typealias LoginApproachUtils = LoginApproachMapper
