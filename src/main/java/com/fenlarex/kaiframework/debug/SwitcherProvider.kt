package com.fenlarex.kaiframework.debug

import android.app.Activity
import android.content.Intent
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.kaiframework.debug.entity.HostEntity
import unnamed.HostSwitcher

/**
 * The developer tools' host switcher. The app reads its API host from DomainConfigProvider on
 * every request, so once the host switch page has saved a host, switching only confirms it and
 * closes the page (restart: the app starts again from its launcher).
 */
object SwitcherProvider {

    private val hostSwitcher = object : HostSwitcher {
        private var webCacheEnabled = true
        private var scheme = "https"

        override fun setCacheEnabled(enabled: Boolean) {
            webCacheEnabled = enabled
        }

        override fun setProtocol(protocol: String) {
            scheme = protocol
        }

        override fun switchHost(activity: Activity, host: HostEntity, restart: Boolean) {
            LogUtil.d("switchHost: ${host.gHostName}, ${host.iHostName}")
            ToastUtil.show(activity, "已切换到 ${host.gHostName}")
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            if (restart) {
                activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(it)
                }
            }
        }
    }

    @JvmStatic
    fun getHostSwitcher(): HostSwitcher? = hostSwitcher
}
