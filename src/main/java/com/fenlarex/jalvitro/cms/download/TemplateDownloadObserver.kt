/*
 * Once the template config download completes, it hands the downloaded file to
 * TemplateDownloader.loadTemplates.
 */
package com.fenlarex.jalvitro.cms.download

import com.fenlarex.jalvitro.rxdownload.beans.DownloadStatus

import java.io.File

import unnamed.ResultObserver

/**
 * 模板配置文件下载观察者
 */
internal class TemplateDownloadObserver(
    private val directory: String,
    private val fileName: String,
    private val downloader: TemplateDownloader
) : ResultObserver<DownloadStatus>() {

    override fun onNext(t: DownloadStatus) {
    }

    override fun onComplete() {
        // The path is built from the same directory and file name that startDownload passed to
        // RxDownload.
        val cmsConfigFile = File(directory, fileName)
        try {
            downloader.loadTemplates(cmsConfigFile)
        } catch (e: Exception) {
            // A missing file or unreadable JSON is only printed, so the template list stays as it
            // was.
            e.printStackTrace()
        }
    }

    override fun onError(ex: Throwable) {
    }
}
