/*
 * Shows a dialog at once on the given context, built from two string resources: the frozen-account
 * notice and the label of its button.
 */
package unnamed

import android.content.Context
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.AlertDialogUtils

/**
 * 账号已被冻结（登录结果 is_frozen = 1）时的提示，只能点“我知道了”关闭。
 */
object FrozenAccountHelper {

    @JvmStatic
    fun showFrozenNotice(context: Context) {
        AlertDialogUtils.newBuilder(context)
            .setContent(R.string.login_account_frozen_tip)
            .setOKBtn(R.string.login_account_frozen_ok)
            .setCancelable(false)
            .show()
    }
}
