package unnamed

import android.content.Context
import com.fenlarex.jalvitro.utils.ToastUtil

/**
 * Why an item may not be selected (for example the maximum count is reached); message is shown to
 * the user.
 */
class SelectionItem(val message: String) {

    companion object {
        /** Toasts the refusal message; a null result means the item may be selected and shows nothing. */
        @JvmStatic
        fun showLimitMessage(context: Context, result: SelectionItem?) {
            if (result != null) {
                ToastUtil.show(context, result.message)
            }
        }
    }
}
