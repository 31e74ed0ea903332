/*
 * Routes a decoded QR code by what it contains. Native or web URIs of the app go straight to
 * ConfigMessenger, and other http or https URLs are wrapped as the url parameter of a gatgive web
 * page URI. Anything else shows a toast and restarts scanning. The screen finishes only after a
 * push succeeds.
 */
package com.fenlarex.kaiframework.debug.activity

import android.content.Context
import android.content.Intent
import android.webkit.URLUtil
import com.fenlarex.jalvitro.scanpay.activity.CaptureActivity
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.UriHelper
import com.fenlarex.jalvitro.utils.ToastUtil
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class QRScanActivity : CaptureActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, QRScanActivity::class.java))
        }
    }

    override fun handleScanResult(content: String) {
        if (UriHelper.isGatNativeUri(content) || UriHelper.isGatWebUri(content)) {
            ConfigMessenger.push(context, content)
            finish()
            return
        }
        if (URLUtil.isNetworkUrl(content)) {
            try {
                // Encoding keeps the scanned URL's own ? and & from being read as parameters of
                // the outer gatgive URI.
                ConfigMessenger.push(context, "gatgive://page.gat/web?url=${URLEncoder.encode(content, "UTF-8")}")
                finish()
            } catch (e: UnsupportedEncodingException) {
                ToastUtil.show(context, "QRCode Encode error!")
                onScanRestart()
            }
        } else {
            ToastUtil.show(context, "< $content > can't be resolved")
            onScanRestart()
        }
    }
}
