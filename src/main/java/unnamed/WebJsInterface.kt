/*
 * Exposes back and redirect to page JavaScript; back calls the activity's goBack, and redirect
 * only logs the card info.
 */
package unnamed

import android.webkit.JavascriptInterface
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.common.activity.TinetWebActivity

class WebJsInterface(private val activity: TinetWebActivity) {
    @JavascriptInterface
    fun back(){
        activity.goBack()
    }

    // Card click callback
    @JavascriptInterface
    fun redirect(cardInfo: String?) {
        LogUtil.d("Click Tinet card info: ${cardInfo}")
    }
}
