/*
 * Maps each call to a BaseWebActivity helper: openWeb to sendGoBack, openWebPlain to
 * sendFinishPage, and openWebWithUrl to sendPushNewPage with the URL.
 */
package unnamed

import android.content.Context

import com.fenlarex.common.activity.BaseWebActivity

internal object WebNavigator {

    fun openWeb(context: Context) {
        BaseWebActivity.sendGoBack(context)
    }

    fun openWebPlain(context: Context) {
        BaseWebActivity.sendFinishPage(context)

    }

    fun openWebWithUrl(context: Context, pageUrl: String) {
        BaseWebActivity.sendPushNewPage(context, pageUrl)
    }
}
