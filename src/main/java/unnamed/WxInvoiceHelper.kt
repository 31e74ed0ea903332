/*
 * Starts WXInvoiceActivity on the main thread and stores a callback that onInvoiceResult later
 * calls with the result string. The shared object keeps only the latest callback, so a second
 * request replaces the first before its result arrives.
 */
package unnamed

import android.app.Activity
import com.fenlarex.common.activity.WXInvoiceActivity
import io.reactivex.Observable

object WxInvoiceHelper {

    var callback: UnaryFunction<Any?, Unit>? = null

    fun requestInvoice(activity: Activity, cardSign: String, nonceStr: String, timeStamp: String, receiver: UnaryFunction<Any?, Unit>) {
        callback = receiver
        // Emitting one item on the main scheduler makes startActivity run on the main thread even
        // when requestInvoice is called from elsewhere.
        Observable.just("").observeOn(MainScheduler.mainThread()).subscribe {
            activity.startActivity( WXInvoiceActivity.createIntent(activity, cardSign, nonceStr, timeStamp))
        }
    }

    fun onInvoiceResult(result: String) {
        // Nothing happens if no request has set a callback; the callback is kept after use, so a
        // repeated result calls it again.
        callback?.invoke(result)
    }
}
