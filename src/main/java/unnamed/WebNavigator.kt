package unnamed

import android.content.Context

import com.fenlarex.common.activity.BaseWebActivity

/**
 * Thin pass-through to BaseWebActivity. Each method only forwards its arguments.
 */
internal object WebNavigator {

    fun openWeb(context: Context) {
        BaseWebActivity.openWeb(context)
    }

    fun openWebPlain(context: Context) {
        BaseWebActivity.openWebPlain(context)

    }

    fun openWebWithUrl(context: Context, pageUrl: String) {
        BaseWebActivity.openWebWithUrl(context, pageUrl)
    }
}
