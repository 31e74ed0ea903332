/*
 * Keeps the callback in a process-wide field before starting ShareDelegateActivity, which reads it
 * when the share reports back.
 */
package com.fenlarex.kaiframework.share

import android.content.Context
import com.fenlarex.kaiframework.share.entity.ShareObject
import unnamed.BridgeCallback

object ShareLauncher {
    var listener: BridgeCallback? = null

    private set


    fun launch(ctx: Context, obj: ShareObject, listener: BridgeCallback?) {
        ShareLauncher.listener = listener
        ShareDelegateActivity.launch(ctx, obj)
    }
}
