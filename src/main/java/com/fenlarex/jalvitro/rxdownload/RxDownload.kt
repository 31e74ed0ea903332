package com.fenlarex.jalvitro.rxdownload

import android.content.Context
import com.fenlarex.jalvitro.rxdownload.beans.DownloadStatus
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Downloads a URL into a file and reports the progress as DownloadStatus items; the stream
 * completes when the file is complete. The file is written under a temporary name and renamed at
 * the end, so a broken download leaves no half file under the real name.
 */
class RxDownload private constructor() {

    private val client = OkHttpClient()

    /** Files finished by download(), by URL, for getDownloadedFiles. */
    private val downloaded = ConcurrentHashMap<String, File>()

    /**
     * A null or empty saveName takes the last segment of the URL's path ("a/b/c.pdf?x=1" gives
     * "c.pdf").
     */
    fun download(url: String, saveName: String?, savePath: String): Observable<DownloadStatus> {
        val fileName = if (saveName.isNullOrEmpty()) nameFromUrl(url) else saveName
        return Observable.create { emitter ->
            val dir = File(savePath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val target = File(dir, fileName)
            val temp = File(dir, "$fileName.download")
            val call = client.newCall(Request.Builder().url(url).build())
            emitter.setCancellable { call.cancel() }
            try {
                call.execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) {
                        throw IOException("download failed: HTTP " + response.code)
                    }
                    val total = body.contentLength()
                    var done = 0L
                    val buffer = ByteArray(8 * 1024)
                    body.byteStream().use { input ->
                        temp.outputStream().use { output ->
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) break
                                output.write(buffer, 0, read)
                                done += read
                                emitter.onNext(DownloadStatus(done, total))
                            }
                        }
                    }
                }
                if (target.exists()) {
                    target.delete()
                }
                if (!temp.renameTo(target)) {
                    throw IOException("cannot rename " + temp.path)
                }
                downloaded[url] = target
                emitter.onComplete()
            } catch (e: Exception) {
                temp.delete()
                emitter.tryOnError(e)
            }
        }
    }

    /**
     * The file the last finished download of url was saved as, or null when none is known or it
     * has since been deleted.
     */
    fun getDownloadedFiles(url: String): Array<File>? {
        val file = downloaded[url] ?: return null
        return if (file.exists()) arrayOf(file) else null
    }

    private fun nameFromUrl(url: String): String {
        val path = url.substringBefore('?').substringBefore('#')
        val name = path.substringAfterLast('/')
        return if (name.isEmpty()) "download_" + System.currentTimeMillis() else name
    }

    companion object {
        private val INSTANCE = RxDownload()

        @JvmStatic
        fun getInstance(context: Context): RxDownload = INSTANCE
    }
}
