/*
 * Serves WebView requests from cached offline files. buildResponse asks findCachedFile for a local
 * copy, and findCachedFile looks only when the URL's host is listed in downloadConfig. When the
 * path's extension maps to a known MIME type, the file is wrapped in a WebResourceResponse. Every
 * other case returns null, and the WebView then loads the request normally.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import com.fenlarex.jalvitro.utils.LogUtil
import java.io.File
import java.io.FileInputStream

object DownloadHelper {
    private val mimeTypes = hashMapOf(
        ".js" to "text/javascript",
        ".html" to "text/html",
        ".png" to "image/png",
    )

    /**
     * While this is null the host check cannot pass, so findCachedFile returns null for every URL.
     */
    var downloadConfig: ClientOfflineParams? = null

    fun findCachedFile(context: Context, url: String): File? {
        val uri = Uri.parse(url)
        if (downloadConfig?.hostNames?.contains(uri.host) == true) {
            val offlineUrlResolver = OfflineUrlResolver(context, url)
            // The pair's second value gates the result; a second call to checkCachedFile supplies
            // the file from its first value.
            if (offlineUrlResolver.checkCachedFile().second) {
                return offlineUrlResolver.checkCachedFile().first
            }
        }
        return null
    }

    /**
     * 处理webview拦截，加载离线h5的资源
     */
    fun buildResponse(context: Context?, requestUri: Uri?): WebResourceResponse? {
        requestUri ?: return null
        context ?: return null

        try {
            val file = findCachedFile(context, requestUri.toString()) ?: return null
            // The suffix starts at the last dot in the path, so "/app.min.js" gives ".js". A path
            // with no dot makes substring throw, and the catch returns
            // null.
            val suffix = requestUri.path?.substring(requestUri.path?.lastIndexOf(".") ?: 0)
            // Extensions match case-sensitively, so a path ending in ".JS" finds no MIME type and
            // gets null.
            if (suffix != null) {
                mimeTypes[suffix]?.let { mimeType ->
                    LogUtil.d("DownloadHelper: WebResourceResponse $requestUri mimeType:$mimeType")
                    val fileInputStream = FileInputStream(file)
                    return WebResourceResponse(mimeType, "UTF-8", fileInputStream)
                }
            }
        } catch (e: Exception) {
            // Failures in lookup, suffix parsing or opening the file are printed and fall through
            // to return null.
            e.printStackTrace()
        }
        return null
    }

}
