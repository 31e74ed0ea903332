/*
 * Fetches remote files and images for an Activity with RxJava, working on the io scheduler and
 * reporting to a FileCallback on the main thread. Each public entry picks a save directory,
 * falling back to the app's private files directory when external storage is unusable, and below
 * API 29 first asks for storage permission. Each started load is tracked in one
 * CompositeDisposable that clearHelper empties, and reports onFileSaved or onRetry, then
 * onDismiss.
 */
package unnamed

import android.Manifest.permission
import android.app.Activity
import android.os.Build
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.fenlarex.jalvitro.rxdownload.RxDownload
import com.fenlarex.jalvitro.rxdownload.beans.DownloadStatus
import com.fenlarex.jalvitro.utils.FileUtils
import io.reactivex.Observer
import java.io.File
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class FileDownloader(private val mActivity: Activity) {

    /**
     * Created on first use; clear disposes every tracked load but leaves the container usable for
     * later ones.
     */
    private val helper: CompositeDisposable by lazy { CompositeDisposable() }
    private val rxDownloader: PermissionHelper by lazy { PermissionHelper(mActivity) }

    /**
     * Both directories are resolved once, when the downloader is built.
     */
    private val downloadDir = FileUtils.getDownloadDir()
    private val tempImageDir = FileUtils.getTempImageDir()

    /**
     * Disposed chains stop delivering results, but doFinally still runs, so each cancelled load
     * still reports onDismiss.
     */
    fun clearHelper() {
        helper.clear()
    }

    private fun downloadFile(
        url: String,
        name: String?,
        savePath: String,
        listener: FileCallback?
    ) {
        // doFinally sits before the observer, so onDismiss runs after onFileSaved or onRetry.
        RxDownload.getInstance(mActivity).download(url, name, savePath)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainScheduler.mainThread())
            .doOnSubscribe { helper.add(it) }
            .doFinally { listener?.onDismiss() }
            .subscribe(object : Observer<DownloadStatus> {
                override fun onComplete() {
                    listener?.let {
                        // Completion alone is not trusted: the saved file is looked up again, and
                        // an empty path turns it into onRetry.
                        getDownloadedPath(url).let { saver ->
                            if (saver.isNullOrEmpty()) {
                                it.onRetry()
                            } else {
                                it.onFileSaved(saver)
                            }
                        }
                    }
                }

                override fun onError(throwable: Throwable) {
                    listener?.onRetry()
                }

                override fun onNext(status: DownloadStatus) {}

                override fun onSubscribe(disposable: Disposable) {}
            })
    }

    fun downloadFileWithPermission(
        fileUrl: String,
        title: String,
        listener: FileCallback?
    ) {

        val savePath = if (!FileUtils.isStorageEnable()) {
            mActivity.filesDir.absolutePath
        } else {
            downloadDir.absolutePath
        }
        // Below API 29 the storagePermission value and WRITE_EXTERNAL_STORAGE are requested first;
        // a refusal reports onRetry with no onDismiss.
        if (Build.VERSION.SDK_INT < 29) {
            rxDownloader.requestPermission(
                storagePermission,
                permission.WRITE_EXTERNAL_STORAGE
            ).subscribe { isGranted: Boolean ->
                if (!isGranted) {
                    listener?.onRetry()
                    return@subscribe
                }
                // An empty title is passed on as a null name.
                downloadFile(fileUrl, if (TextUtils.isEmpty(title)) null else title, savePath, listener)
            }
        } else {
            downloadFile(fileUrl, if (TextUtils.isEmpty(title)) null else title, savePath, listener)
        }
    }

    fun downloadImage(imageUrl: String, listener: FileCallback?) {
        val savePath = if (!FileUtils.isStorageEnable()) {
            mActivity.filesDir.absolutePath
        } else {
            tempImageDir.absolutePath
        }
        if (Build.VERSION.SDK_INT < 29) {
            rxDownloader.requestPermission(
                storagePermission,
                permission.WRITE_EXTERNAL_STORAGE
            ).subscribe { isGranted: Boolean ->
                if (!isGranted) {
                    listener?.onRetry()
                    return@subscribe
                }
                downloadFile(imageUrl, null, savePath, listener)
            }
        } else {
            downloadFile(imageUrl, null, savePath, listener)
        }
    }

    fun fetchImage(imageUrl: String, listener: FileCallback?) {
        // submit(150, 150).get() blocks until Glide has the file, so this map depends on the io
        // scheduler set below.
        Observable.just(imageUrl).map { url: String ->
            Glide.with(mActivity).download(url)
                .submit(150, 150)
                .get()
        }.subscribeOn(SchedulerProvider.io()).observeOn(MainScheduler.mainThread()).doOnSubscribe {
            helper.add(it)
        }.doFinally {
            listener?.onDismiss()
        }.subscribe(object : Observer<File> {
            override fun onNext(file: File) {
                listener?.onFileSaved(file.absolutePath)
            }

            override fun onComplete() {}
            override fun onError(throwable: Throwable) {
                listener?.onRetry()
            }

            override fun onSubscribe(disposable: Disposable) {}
        })
    }

    /**
     * Only the first file RxDownload lists for the URL is checked; a null list, a null entry or a
     * missing file gives an empty string, which onComplete treats as failure.
     */
    private fun getDownloadedPath(url: String): String {
        val files = RxDownload.getInstance(mActivity).getDownloadedFiles(url)
        if (files != null) {
            val file = files[0]
            if (file != null && file.exists()) {
                return files[0].absolutePath
            }
        }
        return ""
    }

    /**
     * From API 33 the media-images permission replaces the general read permission.
     */
    private val storagePermission: String
        get() = if (Build.VERSION.SDK_INT < 33) {
            permission.READ_EXTERNAL_STORAGE
        } else {
            permission.READ_MEDIA_IMAGES
        }

    companion object
}
