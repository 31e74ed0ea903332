/*
 * Exposes attach and check, which pass straight through to the inherited bindView and checkAgreed.
 */
package unnamed

import android.app.Activity
import android.view.View

/**
 * 工号登录页的协议勾选，即 ProtocolChecker
 */
class ProtocolHelper : ProtocolChecker() {

    fun attach(activity: Activity, root: View) = bindView(activity, root)

    fun check(activity: Activity): Boolean = checkAgreed(activity)
}
