/*
 * Maps a web URL to a local offline file and splits off its "v" query parameter. The file lies
 * under the download directory in WebViewOffline, in a folder named by the text between "://" and
 * the last slash, and takes the last path segment as its name.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.fenlarex.jalvitro.utils.FileUtils
import com.fenlarex.jalvitro.utils.LogUtil
import java.io.File

class OfflineUrlResolver(
    private val context: Context,
    private val url: String
) {
    fun checkCachedFile(): Pair<File, Boolean> {
        val (fileName, dirPath) = buildOfflineFilePath()
        val file = File("$dirPath/$fileName")
        val exists = file.exists()
        return Pair(file, exists)
    }

    /**
     * Without "?" the whole URL and an empty version come back; otherwise the text before the
     * first "?" and the "v" value, null when absent.
     */
    fun parseUrlAndVersion(): Pair<String, String?> {
        val normalizedUrl = url
        if (!normalizedUrl.contains("?")) {
            return Pair(normalizedUrl, "")
        }
        val parsedUri = Uri.parse(normalizedUrl)
        val baseUrl = normalizedUrl.substring(0, normalizedUrl.indexOf("?"))
        val version = parsedUri.getQueryParameter("v")
        return Pair(baseUrl, version)
    }

    fun buildOfflineFilePath(): Pair<String?, String> {
        val parsedUri = Uri.parse(url)
        val host = parsedUri.host
        val path = parsedUri.path
        val version = parsedUri.getQueryParameter("v")
        LogUtil.d("host:$host ; path:$path ;v=$version")
        val fileName = path?.substring(path.lastIndexOf("/") + 1)
        val rootDir = FileUtils.getDownloadDir().getPath()
        val hostStart = url.indexOf("://") + 3
        val hostEnd = url.lastIndexOf("/")
        val host2 = if (hostEnd >= hostStart) url.substring(hostStart, hostEnd) else parsedUri.encodedAuthority ?: ""
        val dirPath = "$rootDir/WebViewOffline/$host2"
        return Pair(fileName, dirPath)
    }
}
