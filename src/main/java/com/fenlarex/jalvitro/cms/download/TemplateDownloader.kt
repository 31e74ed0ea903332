/*
 * Downloads a JSON list of templates from a base URL, parses each entry into a TemplateInfo, and
 * downloads or deletes each template's ".out" file depending on its version. startDownload fetches
 * the config file, and TemplateDownloadObserver calls loadTemplates when it completes. The
 * templates list is shared state: it is cleared at the start of each run and refilled by
 * loadTemplates. Each parsed entry is also registered in TypeNames under its id.
 */
package com.fenlarex.jalvitro.cms.download

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.fenlarex.jalvitro.rxdownload.RxDownload
import com.fenlarex.jalvitro.utils.AndroidUtils
import com.fenlarex.jalvitro.utils.FileUtils
import com.fenlarex.application.GiveApplication

import java.io.File
import java.io.FileReader

import unnamed.SchedulerProvider
import unnamed.TypeNames

/**
 * 模板下载
 */
internal class TemplateDownloader(
    var downloadUrl: String,
    var downloadPath: String
) {

    val templates = arrayListOf<TemplateInfo>()

    /**
     * Compares major, then minor, then patch as integers, so "2.1.0" vs "2.0.9" gives true and
     * "1.2.3" vs "1.2.3" gives false. Both strings need at least three numeric dot-separated
     * parts, or parsing or indexing throws.
     */
    fun isNewerVersion(availableVersion: String, currentVersion: String): Boolean {
        val availableVersionArray = availableVersion.split(".")
        val currentVersionArray = currentVersion.split(".")
        if (Integer.parseInt(availableVersionArray[0]) > Integer.parseInt(currentVersionArray[0])) {
            return true
        }
        if (Integer.parseInt(availableVersionArray[0]) == Integer.parseInt(currentVersionArray[0])) {
            if (Integer.parseInt(availableVersionArray[1]) > Integer.parseInt(
                    currentVersionArray[1]
                )
            ) {
                return true
            }
            if (Integer.parseInt(availableVersionArray[1]) == Integer.parseInt(
                    currentVersionArray[1]
                )
            ) {
                if (Integer.parseInt(availableVersionArray[2]) > Integer.parseInt(
                        currentVersionArray[2]
                    )
                ) {
                    return true
                }
            }
        }
        return false

    }

    fun startDownload(context: Context) {
        // Clearing first keeps a repeated run from stacking duplicate entries in templates.
        templates.clear()
        val configProperties = "cms_config_properties.json"
        val filePagePath = downloadPath
        val url = buildFileUrl(configProperties)
        RxDownload.getInstance(context.applicationContext).download(url, configProperties, filePagePath)
            .subscribeOn(SchedulerProvider.io())
            .doOnComplete { onDownloadComplete() }
            .subscribe(TemplateDownloadObserver(filePagePath, configProperties, this))
    }

    private fun onDownloadComplete() {
    }

    /**
     * Accepts only a bare name: "", ".", "..", and anything with a slash, backslash or other path
     * component is rejected, so the file cannot land outside downloadPath.
     */
    private fun isPlainFileName(name: String): Boolean {
        return name.isNotEmpty() && name != "." && name != ".." &&
            File(name).name == name && !name.contains('/') && !name.contains('\\')
    }

    /**
     * Adds exactly one separator, so a base of "cms" or "cms/" with "a.out" both give "cms/a.out".
     */
    fun buildFileUrl(fileName: String): String {
        return if (downloadUrl.endsWith("/")) {
            "$downloadUrl$fileName"
        } else "$downloadUrl/$fileName"
    }

    /**
     * 读取模板配置，并下载可用的模板
     */
    fun loadTemplates(file: File) {
        val fileReader = FileReader(file)
        // use closes the reader even if parsing fails, and Gson returns null for an empty file,
        // which the next check skips.
        val jsonArray = fileReader.use { Gson().fromJson(it, JsonArray::class.java) }
        if (jsonArray != null && jsonArray.size() > 0) {
            jsonArray.forEach { //组件信息
                val templateInfo = TemplateInfo.parse(it.asJsonObject)
                // Registration happens before the file name check, so rejected entries are still
                // listed and registered.
                templates.add(templateInfo)
                TypeNames.put(templateInfo.id, templateInfo)
                val appVersionName =
                    AndroidUtils.getInstance().getVersionName(GiveApplication.getAppContext())
                // Drops any suffix after the first '-', so "3.4.1-debug" becomes "3.4.1" for
                // isNewerVersion. A '-' at index 0 is kept.
                val simpleVersionName = if(appVersionName.indexOf("-") > 0) appVersionName.substring(0, appVersionName.indexOf("-")) else appVersionName
                val fileName = templateInfo.name + ".out"
                if (!isPlainFileName(fileName)) {
                    templateInfo.isAvailable = false
                    return@forEach
                }
                val filePagePath = downloadPath
                templateInfo.fileName = fileName
                templateInfo.absoluteFilePath = File(filePagePath, fileName).absolutePath
                if (templateInfo.availableVersion.isNullOrEmpty()) {
                    templateInfo.isAvailable = false
                    // With no availableVersion the entry is unavailable, and any previously
                    // downloaded file is removed.
                    FileUtils.deleteFiles(File(filePagePath, fileName))
                } else {
                    // The template is downloaded only when availableVersion is strictly newer than
                    // the app version. An equal version counts as unavailable and deletes the
                    // local file.
                    if (isNewerVersion(templateInfo.availableVersion, simpleVersionName)) {
                        templateInfo.isAvailable = true
                        val url = buildFileUrl(fileName)
                        // The download result and any error are both discarded by the empty
                        // handlers.
                        RxDownload.getInstance(GiveApplication.getAppContext())
                            .download(url, fileName, filePagePath)
                            .subscribeOn(SchedulerProvider.io())
                            .subscribe({ }, { })
                    } else {
                        templateInfo.isAvailable = false
                        FileUtils.deleteFiles(File(filePagePath, fileName))
                    }
                }
            }
        }
    }

}
