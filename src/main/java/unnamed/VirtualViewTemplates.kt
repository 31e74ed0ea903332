/*
 * Downloads virtual-view templates into app-specific external storage and lists the ones
 * available. The base URL is shared by both paths and also picks the storage folder. Changing the
 * domain therefore moves downloads and lookups together to the debug folder. Call setDomainBase
 * before downloading, or the templates are fetched from the default domain.
 */
package unnamed

import android.content.Context
import android.os.Environment

import com.fenlarex.jalvitro.cms.download.TemplateDownloader
import com.fenlarex.jalvitro.utils.FileUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.application.GiveApplication

import java.io.File

/**
 * 虚拟化模板的下载与查找
 */
object VirtualViewTemplates {

    private var baseUrl: String = "https://cdn.vendor.example/s2/app/native/virtualView/Android/450"

    @JvmStatic
    fun setDomainBase(downloadDomainBase: String) {
        // Only the domain changes; the fixed path suffix is always appended, so the argument
        // should carry no trailing path.
        baseUrl = downloadDomainBase + "/s2/app/native/virtualView/Android/450";
    }

    @JvmStatic
    fun downloadTemplates(context: Context) {
        //虚拟化模板下载的目录
        val downloadDir = getDownloadDir()
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        LogUtil.d("downloadDir:" + downloadDir.absolutePath)
        // A fresh downloader is built per call with the current base URL and target directory.
        TemplateDownloader(baseUrl, downloadDir.absolutePath)
            .startDownload(context)
    }

    /**
     * 获取模板列表
     */
    @JvmStatic
    fun getTemplateFiles(): Map<String, File>? {
        val downloadDir = getDownloadDir()
        // Without a download directory the result is null rather than an empty map.
        if (FileUtils.isDir(downloadDir)) {
            val templateDownloader = TemplateDownloader(baseUrl, downloadDir.absolutePath)
            return templateDownloader.templates
                .filter { template ->
                    val absoluteFilePath = template.absoluteFilePath
                    // Unavailable templates and templates without a file path are dropped. If two
                    // templates share a name, associate keeps the later one.
                    template.isAvailable
                            && !absoluteFilePath.isNullOrEmpty()
                }
                .associate { it.name to File(it.absoluteFilePath!!) }
        }
        return null
    }

    private fun getDownloadDir(): File {
        val dir =
            GiveApplication.appHolder.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // The folder depends on the base URL: the default CDN prefix uses "virtualView", and any
        // other domain set through setDomainBase uses "virtualView_debug", so the two template
        // sets never mix.
        return if (baseUrl.startsWith("https://cdn.vendor.example")) {
            File(dir, "virtualView")
        } else {
            File(dir, "virtualView_debug")
        }
    }


}
