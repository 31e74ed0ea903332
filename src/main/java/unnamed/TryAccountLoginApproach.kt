package unnamed

/**
 * 登录首页上的“试用账号登录”，即试用账号的一键登录
 */
typealias TryAccountLoginApproach = TryAccountOneKeyLoginApproach
