package unnamed

import android.app.Activity
import android.content.Intent
import com.fenlarex.jalvitro.contacts.ui.HomeLauncher
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import com.fenlarex.kaiframework.share.entity.ShareObject
import com.fenlarex.kaiframework.share.platfrom.ShareHelper

/**
 * Platform 128, the app's own address book: instead of sending the content anywhere, it lets the
 * user pick colleagues and hands the selection back as JSON (ShareDelegateActivity wraps it as
 * gatAddressParams). platformExtra.gatAddressMode is the picker's choice mode (0 all, 1 single,
 * 2 multiple).
 */
class GatShareHelper(activity: Activity, shareObject: ShareObject) : ShareHelper(activity, shareObject) {

    override fun dispatch() {
        val spec = SpecHolder.createDefault()
        shareObject.platformExtra?.let { spec.choiceStatus = it.gatAddressMode }
        HomeLauncher.launchForResult(activity, REQUEST_CODE, spec)
    }

    /**
     * Only a confirmed pick reports; backing out of the picker leaves the screen to close on its
     * next resume without a result.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return
        }
        listener?.onJsonResult(EmployeeSelectionHelper.getSelectedJson(data).toString())
    }

    companion object {
        private const val REQUEST_CODE = 0x128
    }
}
