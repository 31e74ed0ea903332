/*
 * Passes straight through to ProtocolChecker's bindView and checkAgreed, under the names callers
 * use.
 */
package unnamed

import android.app.Activity
import android.view.View

/**
 * 账号登录页的协议勾选，即 ProtocolChecker
 */
class AgreementHelper : ProtocolChecker() {

    fun bind(activity: Activity, root: View) = bindView(activity, root)

    fun isAgreed(activity: Activity): Boolean = checkAgreed(activity)
}
