package unnamed

import com.fenlarex.jalvitro.login.constants.LoginApproachType

/**
 * The login page that lets its forms switch to another login method (one-key, mobile, account,
 * work number).
 */
interface ChooseLoginMethodCallback {

    fun onLoginMethodChosen(loginWay: LoginApproachType)

    /** The method chooser (for example the one-key auth page) was closed. */
    fun onHide() {}
}
