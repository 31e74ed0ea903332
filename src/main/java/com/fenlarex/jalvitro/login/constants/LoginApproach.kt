package com.fenlarex.jalvitro.login.constants

/**
 * The login approaches, grouped by the flow they belong to, and the names they are tracked under
 * (the login_method property of the login_in and trial_account_login events, the page names).
 */
object LoginApproach {

    /** The regular logins offered on the login page. */
    enum class NormalLogin : LoginApproachType {
        ONE_KEY_AUTH,
        MOBILE,
        ACCOUNT,
        WORK_NO,

        /** The second step after the account belongs to several enterprises and one was chosen. */
        ENTERPRISE_ID
    }

    /** A first login that must bind a mobile or set the initial password. */
    enum class AccountInitialLogin : LoginApproachType {
        BIND_MOBILE,
        INITIAL_PASSWORD
    }

    /** A login that continues after a security step: new privacy policy, risk account, unusual place. */
    enum class AccountSecurityLogin : LoginApproachType {
        POLICY,
        RISK_ACCOUNT,
        UNUSUAL_ADDRESS
    }

    /** The trial (experience) account logins. */
    enum class TryAccountLogin : LoginApproachType {
        ONE_KEY_AUTH,
        MOBILE
    }

    /** Name of a regular approach as tracked with login_in. */
    @JvmStatic
    fun loginMethod(type: LoginApproachType?): String = when (type) {
        NormalLogin.ONE_KEY_AUTH -> "一键登录"
        NormalLogin.MOBILE -> "验证码登录"
        NormalLogin.ACCOUNT -> "账号登录"
        NormalLogin.WORK_NO -> "工号登录"
        NormalLogin.ENTERPRISE_ID -> "选择企业登录"
        AccountInitialLogin.BIND_MOBILE -> "绑定手机号登录"
        AccountInitialLogin.INITIAL_PASSWORD -> "设置初始密码登录"
        AccountSecurityLogin.POLICY -> "同意隐私政策登录"
        AccountSecurityLogin.RISK_ACCOUNT -> "风险账号校验登录"
        AccountSecurityLogin.UNUSUAL_ADDRESS -> "异地登录校验登录"
        else -> trialLoginMethod(type)
    }

    @JvmStatic
    fun loginMethodName(type: LoginApproachType?): String = loginMethod(type)

    /** Name of a trial approach as tracked with trial_account_login. */
    @JvmStatic
    fun trialLoginMethod(type: LoginApproachType?): String = when (type) {
        TryAccountLogin.ONE_KEY_AUTH -> "一键登录"
        TryAccountLogin.MOBILE -> "验证码登录"
        else -> ""
    }

    @JvmStatic
    fun trialLoginMethodName(type: LoginApproachType?): String = trialLoginMethod(type)

    /** Page name of a regular approach. */
    @JvmStatic
    fun nameOf(type: LoginApproachType?): String? = loginMethod(type).ifEmpty { null }

    /** Page name of a trial approach (LoginMethodActivity puts "试用账号_" before it). */
    @JvmStatic
    fun tryAccountNameOf(type: LoginApproachType?): String? = trialLoginMethod(type).ifEmpty { null }
}
