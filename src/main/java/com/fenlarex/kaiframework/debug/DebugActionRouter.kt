package com.fenlarex.kaiframework.debug

import android.content.Context
import com.fenlarex.jalvitro.unirouter.pathconfig.PathLoader
import com.fenlarex.jalvitro.utils.DeviceUtil
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.kaiframework.share.ShareLauncher
import com.fenlarex.kaiframework.share.entity.ShareObject

/**
 * The developer tools' actions (ActionMapping$$com_fenlarex_kaiframework_debug_NonUIRouters).
 */
object DebugActionRouter {

    /** Exports the file at map["path"] (a log file) through the share sheet's file share. */
    @JvmStatic
    fun shareLogFile(context: Context, map: Map<*, *>) {
        val path = map["path"] as? String ?: return
        ShareLauncher.launch(context, ShareObject(type = 104, sharePlatform = 128, fileLocalPath = path), null)
    }

    /** How long the route table's bucket list is kept before it is fetched again (ms). */
    @JvmStatic
    fun postSetBuckTimeLimit(limit: Long) {
        PathLoader.setLoadBucketTimeLimit(limit)
    }

    @JvmStatic
    fun checkDeviceIsRoot(context: Context) {
        ToastUtil.show(context, if (DeviceUtil.isRootOfDevice()) "已root" else "未root")
    }
}
