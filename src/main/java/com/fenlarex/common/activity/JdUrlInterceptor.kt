/*
 * Decides whether a web view should stop loading a URL. intercept returns true only for the
 * openapp scheme when the URL-decoded params value parses to a map whose msf_type is auto or
 * adshare, and doIntercept does nothing.
 */
package com.fenlarex.common.activity

import android.content.Context
import android.net.Uri
import com.fenlarex.jalvitro.utils.LogUtil
import java.net.URLDecoder
import unnamed.GsonUtils
import unnamed.UrlOverrideInterceptor

class JdUrlInterceptor : UrlOverrideInterceptor {
    override fun intercept(context: Context, url: String): Boolean {
        LogUtil.d("shouldOverrideUrlLoading-intercept-url:$url")
        if (url.startsWith("openapp.jdmobile://")) {
            // A URL of this scheme with no params query value is let through.
            val param = Uri.parse(url).getQueryParameter("params") ?: return false
            val decodedParam = URLDecoder.decode(param, "UTF-8")
            val map = GsonUtils.parseObjectMap(decodedParam)
            val msfType = map["msf_type"]
            if ("auto" == msfType || "adshare" == msfType) {
                return true
            }
        }
        return false
    }

    override fun doIntercept(context: Context, url: String) {
    }

}
