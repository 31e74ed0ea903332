/*
 * Host contract for the login-method page; its default onLoginMethodChosen hands the chosen
 * approach unchanged to onLoginWayChanged.
 */
package unnamed

import com.fenlarex.jalvitro.login.constants.LoginApproachType

/**
 * 登录方式页的宿主：用户在页面里换了一种登录方式（onLoginMethodChosen 转到这里），或放弃选择。
 */
interface LoginWayCallback : ChooseLoginMethodCallback {

    fun onLoginWayChanged(loginWay: LoginApproachType)

    fun onCancel()

    override fun onLoginMethodChosen(loginWay: LoginApproachType) {
        onLoginWayChanged(loginWay)
    }
}
