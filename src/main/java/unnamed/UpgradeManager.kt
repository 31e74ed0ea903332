/*
 * Runs the in-app upgrade flow. It asks upgradeApi whether a newer package exists and decides
 * whether, and on which activity, to show the upgrade screen. It then downloads either a full APK
 * or a patch, shows progress in a notification and a top bar, verifies the file and hands it to
 * the system installer. A check goes from checkUpgradeInternal through a response or error
 * callback into handleUpgradeResponse, which branches to forced, optional or no-upgrade handling.
 * The dialog's download button leads to startDownload, then downloadApk, onDownloadComplete,
 * verifyAndInstall and installApk. The downloading flag and lastPercent are shared by every step
 * and are reset when a download completes or fails.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.fenlarex.R
import com.fenlarex.jalvitro.rxdownload.RxDownload
import com.fenlarex.jalvitro.rxdownload.beans.DownloadStatus
import com.fenlarex.jalvitro.track.event.PopClickEvent
import com.fenlarex.jalvitro.track.event.PopExposedEvent
import com.fenlarex.jalvitro.utils.ApkUtil
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.FileUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.MD5Util
import com.fenlarex.jalvitro.utils.NetworkUtils
import com.fenlarex.jalvitro.utils.NotificationManagerUtils
import com.fenlarex.jalvitro.utils.PatchUtil
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.home.entities.req.PackageUpgradeReq
import com.fenlarex.home.entities.rsp.PackageUpgradeRsp
import com.fenlarex.home.snackbar.SnackbarManager
import com.fenlarex.home.snackbar.TopAppUpgradeManager
import com.fenlarex.launch.activity.WelcomeActivity
import com.fenlarex.mine.activity.UpgradeActivity
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * A singleton, so the nested callback classes read and write the same downloading and lastPercent
 * state as the top-level methods.
 */
@SuppressLint("CheckResult")
object UpgradeManager {

    private val upgradeApi: CommonApiContract.Model = CommonApiRepository()
    /**
     * Set when a download starts and again on each progress tick. Cleared only on completion or
     * error. While it is true, new checks and new download clicks only show a "please wait" toast.
     */
    private var downloading: Boolean = false
    /**
     * Highest whole percent reported so far for the current download. It must go back to 0 after
     * each download so the next one starts reporting from the beginning.
     */
    private var lastPercent = 0

    /**
     * The entry point for automatic checks. Outcomes that show nothing post an UpgradeEvent
     * carrying from instead of showing a toast.
     */
    fun checkUpgrade(context: Context, from: Int) {
        checkUpgradeInternal(context = context, from = from, isAuto = true)
    }

    /**
     * Reads only the last cached response and makes no network call. It is false when nothing has
     * been cached.
     */
    fun isNeedUpgrade(context: Context): Boolean {
        val rsp = getCachedUpgrade(context)
        return rsp != null && rsp.needUpgrade == 1
    }

    /**
     * isAuto separates background checks (throttled, silent when there is nothing new) from
     * user-started checks (always show a result).
     */
    fun checkUpgradeInternal(
        context: Context,
        from: Int,
        isAuto: Boolean
    ) {
        // No upgrade traffic happens until the user has agreed in WelcomeActivity.
        if (!WelcomeActivity.isUserAgreed(context)) {
            return
        }

        // 正在升级，提醒用户
        if (downloading) {
            ToastUtil.show(context, R.string.toast_wait_please_updating)
            return
        }

        val oldApkPath = ApkUtil.getSourceApkPath(context)
        // Without a readable source APK a patch cannot be applied, so the request asks for mode 2
        // (full package). Otherwise it asks for mode 1 (patch). Later steps use the patchMode
        // returned in the response, not this value.
        val patchMode = if (oldApkPath == null) 2 else 1
        val req = PackageUpgradeReq(
            context.packageName, ApkUtil.getVersionName(context),
            ApkUtil.getVersionCode(context), patchMode
        )

        upgradeApi.checkUpdate(req)
            .subscribe(
                UpgradeResponseCallback(context, isAuto, from, oldApkPath),
                UpgradeErrorCallback(context, isAuto, from, oldApkPath)
            )
    }

    /**
     * 升级检测回调
     */
    private class UpgradeResponseCallback(
        private val context: Context,
        private val isAuto: Boolean,
        private val from: Int,
        private val oldApkPath: String?
    ) : (PackageUpgradeRsp?) -> Unit {
        override fun invoke(rsp: PackageUpgradeRsp?) {
            // The response is cached under "upgrade_bean" before it is handled, even when it is
            // null. That way a later failed request and isNeedUpgrade can fall back to it.
            ObjectCache.get(context).put("upgrade_bean", rsp)
            handleUpgradeResponse(context, isAuto, from, oldApkPath, rsp)
        }
    }

    /**
     * 升级检测错误回调
     */
    private class UpgradeErrorCallback(
        private val context: Context,
        private val isAuto: Boolean,
        private val from: Int,
        private val oldApkPath: String?
    ) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // When the request fails, the last cached response is replayed through the same
            // handler. If nothing was cached, it is treated like a null response.
            val cachedRsp = getCachedUpgrade(context)
            handleUpgradeResponse(context, isAuto, from, oldApkPath, cachedRsp)
        }
    }

    /**
     * 更新回调
     */
    private class UpgradeDialogListener(
        private val rsp: PackageUpgradeRsp,
        private val activity: Activity,
        private val isForcedUpdate: Boolean,
        private val patchMode: Int,
        private val oldApkPath: String?
    ) : UpgradeActivity.OnUpgradeDialogListener {
        override fun onClose(view: View) {
            // Records that the user dismissed the dialog under "is_cancel_key". The value is only
            // written here.
            SpUtilsForGive.putBoolean(activity, "is_cancel_key", true)
            EventPoster.post(
                activity,
                PopClickEvent(PopClickEvent.Properties("更新弹框", "关闭"))
            )
        }

        override fun onDownload(view: View) {
            val url = rsp.url
            // A response without a URL makes the download button do nothing, with no tracking
            // event either.
            if (url != null) {
                // 升级
                EventPoster.post(
                    activity, PopClickEvent(
                        PopClickEvent.Properties(
                            if (isForcedUpdate) "强制更新" else "更新弹框",
                            "点击"
                        )
                    )
                )

                // This second check covers a download that started after the dialog was opened.
                if (!downloading) {
                    startDownload(activity, url, patchMode, rsp.checksum, oldApkPath)
                } else {
                    ToastUtil.show(activity, R.string.toast_wait_please_updating)
                }
            }
        }
    }

    /**
     * Runs on the io scheduler, because it sits before observeOn in downloadApk. Any UI work
     * therefore goes through runOnUiThread.
     */
    private class DownloadProgressCallback(
        private val builder: NotificationCompat.Builder,
        private val manager: NotificationManager,
        private val activity: Activity
    ) : (DownloadStatus) -> Unit {
        override fun invoke(status: DownloadStatus) {
            // The percent is truncated, and only an increase triggers an update. For example, with
            // lastPercent 12, readings of 12.4 and 12.9 are skipped and 13.1 updates to 13. This
            // limits notification posts to at most about 100 per download.
            val percentNumber = status.percentNumber.toInt()
            if (percentNumber > lastPercent) {
                lastPercent = percentNumber
                LogUtil.d(String.format("download percentNumber[%s]", percentNumber))
                // Switches the notification from the indeterminate bar set in startDownload to a
                // determinate 0–100 bar.
                builder.setProgress(100, percentNumber, false).setContentText("$percentNumber%")
                manager.notify(NOTIFICATION_ID, builder.build())
                downloading = true
                activity.runOnUiThread { showProgress(percentNumber) }
            }
        }

        companion object {
            private fun showProgress(percentNumber: Int) {
                TopAppUpgradeManager.setPercentNumber(percentNumber)
            }
        }
    }


    /**
     * Runs on the main thread because it sits after observeOn. It keeps every download argument so
     * that a retry can repeat the same download.
     */
    private class DownloadErrorCallback(
        private val builder: NotificationCompat.Builder,
        private val activity: Activity,
        private val manager: NotificationManager,
        private val url: String,
        private val patchMode: Int,
        private val checksum: String?,
        private val oldApkPath: String?
    ) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            e.printStackTrace()
            LogUtil.d("download error")
            // Reuses the same builder and NOTIFICATION_ID, so the progress notification is
            // replaced by the failure text. Auto-cancel lets a tap dismiss it.
            builder.setContentText(activity.getString(R.string.notify_download_failed))
                .setAutoCancel(true)
            manager.notify(NOTIFICATION_ID, builder.build())
            // The reset is needed so that a retried download reports progress from 0 again.
            lastPercent = 0
            downloading = false
            ToastUtil.show(
                activity,
                activity.getString(R.string.notify_download_failed)
            )
            activity.runOnUiThread {
                showRetrySnackbar(
                    activity, url, patchMode, checksum, oldApkPath,
                    manager, builder
                )
            }
        }

        companion object {
            private fun showRetrySnackbar(
                context: Activity,
                url: String,
                patchMode: Int,
                checksum: String?,
                oldApkPath: String?,
                manager: NotificationManager,
                builder: NotificationCompat.Builder
            ) {
                TopAppUpgradeManager.showWithRetry(context.getString(R.string.notify_download_failed))
                { v: View ->
                    retryOnClick(
                        context, url, patchMode, checksum,
                        oldApkPath, manager, builder, v
                    )
                }
            }

            /**
             * Retry calls downloadApk directly rather than startDownload. The existing
             * notification and top bar are reused with a new title instead of being recreated.
             */
            private fun retryOnClick(
                context: Activity,
                url: String,
                patchMode: Int,
                checksum: String?,
                oldApkPath: String?,
                manager: NotificationManager,
                builder: NotificationCompat.Builder,
                v: View
            ) {
                TopAppUpgradeManager.setTitle(context.getString(R.string.string_snackbar_downloading))
                downloadApk(
                    context, url, patchMode, checksum, oldApkPath,
                    manager, builder
                )
            }
        }
    }

    /**
     * All handling happens in the doOn operators, so this observer deliberately ignores every
     * signal. Overriding onError means a failure that already went to DownloadErrorCallback is not
     * raised again.
     */
    private class DownloadSubscriber : Observer<DownloadStatus> {
        override fun onSubscribe(d: Disposable) {}
        override fun onNext(status: DownloadStatus) {}
        override fun onError(thr: Throwable) {}
        override fun onComplete() {}
    }

    /**
     * Synchronized because both the success and error callbacks call it, so two overlapping checks
     * are handled one at a time.
     */
    @Synchronized
    private fun handleUpgradeResponse(
        context: Context,
        isAuto: Boolean,
        from: Int,
        oldApkPath: String?,
        packageUpgradeRsp: PackageUpgradeRsp?
    ) {
        if (packageUpgradeRsp == null) {
            if (isAuto) {
                postUpgradeEvent(from)
            }
            return
        }

        when {
            // A forced upgrade bypasses the daily and Wi-Fi throttle and the home-screen
            // condition. It is shown on whatever activity is on top.
            packageUpgradeRsp.isMustUpgrade() -> {
                promptUpgrade(packageUpgradeRsp, packageUpgradeRsp.patchMode, oldApkPath, true)
            }

            packageUpgradeRsp.isNeedUpgrade() -> {
                handleNeedUpgrade(context, isAuto, from, oldApkPath, packageUpgradeRsp)
            }

            else -> {
                handleNoUpgrade(context, isAuto, from)
            }
        }
    }

    /**
     * True only when at least 24 × 60 × 60 × 1000 = 86,400,000 ms have passed since
     * "last_check_key" and Wi-Fi is connected. For example, a dialog shown 10 hours ago, or a
     * mobile-data connection, blocks the prompt. A missing key defaults to 0, so the first check
     * passes the time test.
     */
    private fun shouldCheckUpdate(context: Context): Boolean {
        val now = System.currentTimeMillis()
        val lastUpdateTime = SpUtilsForGive.getLong(context, "last_check_key", 0L)
        return now - lastUpdateTime >= 24 * 60 * 60 * 1000 && NetworkUtils.isWifiConnected(context)
    }

    private fun handleNeedUpgrade(
        context: Context,
        isAuto: Boolean,
        from: Int,
        oldApkPath: String?,
        packageUpgradeRsp: PackageUpgradeRsp
    ) {
        // hasPop records whether a dialog was actually shown. The throttle timestamp is written
        // only in that case.
        val hasPop = if (isAuto) {
            // A throttled automatic check behaves like "no upgrade" for the caller and posts the
            // UpgradeEvent.
            if (!shouldCheckUpdate(context)) {
                postUpgradeEvent(from)
                return
            }

            // Automatic optional prompts appear only on the home activity. Otherwise promptUpgrade
            // returns false and the timestamp stays unchanged, so the next check can prompt again.
            promptUpgrade(packageUpgradeRsp, packageUpgradeRsp.patchMode, oldApkPath, false)
        } else {
            // A manual check shows the optional dialog on whichever activity is on top.
            val topActivity = ActivityStackManager.getInstance().topActivity ?: return
            EventPoster.post(topActivity, PopExposedEvent(PopExposedEvent.Properties("更新弹框")))
            topActivity.runOnUiThread {
                showUpgradeFromUi(packageUpgradeRsp, packageUpgradeRsp.patchMode, oldApkPath, topActivity, false)
            }
            true
        }
        if (hasPop) {
            SpUtilsForGive.putLong(
                context,
                "last_check_key",
                System.currentTimeMillis()
            )
        }
    }

    private fun handleNoUpgrade(context: Context, isAuto: Boolean, from: Int) {
        if (isAuto) {
            postUpgradeEvent(from)
        } else {
            // After a manual check confirms the app is current, the cache is cleared so
            // isNeedUpgrade returns false.
            ObjectCache.get(context).remove("upgrade_bean")
            ToastUtil.show(context, R.string.toast_version_last_up)
        }
    }

    private fun postUpgradeEvent(from: Int) {
        BusManager.post(UpgradeEvent(from))
    }

    private fun promptUpgrade(
        packageUpgradeRsp: PackageUpgradeRsp,
        patchMode: Int,
        oldApkPath: String?,
        isForcedUpdate: Boolean,
    ): Boolean {
        // Returns false when no activity is on top or when an optional upgrade is not on the home
        // activity. A forced upgrade ignores the home-activity condition.
        val currentActivity = ActivityStackManager.getInstance().topActivity ?: return false
        val isForegroundOhomePage = ActivityStackManager.getInstance().isHomeActivity(currentActivity)
        if (isForcedUpdate || isForegroundOhomePage) {
            EventPoster.post(
                currentActivity,
                PopExposedEvent(PopExposedEvent.Properties(if (isForcedUpdate) "强制更新" else "更新弹框"))
            )
            // The dialog can be requested from the network callback thread, so starting it is
            // moved to the UI thread.
            currentActivity.runOnUiThread {
                showUpgradeFromUi(
                    packageUpgradeRsp,
                    patchMode,
                    oldApkPath,
                    currentActivity,
                    isForcedUpdate
                )
            }
            return true
        }
        return false
    }

    private fun showUpgradeFromUi(
        packageUpgradeRsp: PackageUpgradeRsp,
        patchMode: Int,
        oldApkPath: String?,
        activity: Activity,
        isForcedUpdate: Boolean
    ) {
        // Only forwards to showUpgradeActivity. Callers invoke it inside runOnUiThread.
        showUpgradeActivity(packageUpgradeRsp, patchMode, oldApkPath, activity, isForcedUpdate)
    }

    private fun downloadApk(
        context: Activity,
        url: String,
        patchMode: Int,
        checksum: String?,
        oldApkPath: String?,
        manager: NotificationManager,
        builder: NotificationCompat.Builder
    ) {
        downloading = true
        // The file name is everything after the last "/". For example, ".../files/app_2.patch"
        // gives "app_2.patch". A URL with no "/" gives lastIndexOf −1, so the whole URL becomes
        // the name.
        val fileName = url.substring(url.lastIndexOf("/") + 1)

        val path = FileUtils.getDownloadDir().path
        // The download runs on the io scheduler. Progress is handled before observeOn, and error
        // and completion are handled after it on the main thread. The order of these operators
        // decides which thread each callback runs on.
        RxDownload.getInstance(context)
            .download(url, fileName, path)
            .subscribeOn(Schedulers.io())
            .doOnNext(DownloadProgressCallback(builder, manager, context))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(DownloadErrorCallback(builder, context, manager, url, patchMode, checksum, oldApkPath))
            .doOnComplete {
                onDownloadComplete(context, path, fileName, manager, builder, patchMode, checksum, oldApkPath)
            }
            .subscribe(DownloadSubscriber())
        // Runs right after subscribing and does not wait for the download.
        SnackbarManager.dismissAndRelease()
    }

    private fun onDownloadComplete(
        context: Activity,
        dir: String,
        saveName: String,
        manager: NotificationManager,
        builder: NotificationCompat.Builder,
        patchMode: Int,
        checksum: String?,
        oldApkPath: String?
    ) {
        // Clears the shared state before verifying, so a failed check or install can be followed
        // by a new check.
        lastPercent = 0
        downloading = false
        verifyAndInstall(
            context, "$dir/$saveName", manager, builder, patchMode, checksum,
            oldApkPath
        )
        TopAppUpgradeManager.dismiss()
    }

    private fun verifyAndInstall(
        context: Context,
        newPath: String,
        manager: NotificationManager,
        builder: NotificationCompat.Builder,
        patchMode: Int,
        checksum: String?,
        oldApkPath: String?
    ) {
        LogUtil.d("download success")
        // The notification reads complete before the checksum is checked. A mismatch is reported
        // only by toast.
        builder.setProgress(100, 100, false).setContentText(
            context.getString(R.string.notify_download_compelete)
        ).setAutoCancel(true)
        manager.notify(NOTIFICATION_ID, builder.build())
        // The MD5 of the downloaded file must equal the response's checksum before anything is
        // installed or patched.
        val fileMD5 = MD5Util.getFileMD5(newPath)
        if (fileMD5 == checksum) {
            try {
                // Mode 2 means the file is a complete APK. Any other mode treats it as a patch
                // against the installed APK.
                if (patchMode == 2) {
                    installApk(context, newPath, manager, builder)
                } else {
                    // Replaces the extension of the downloaded file with ".apk". For example,
                    // "dir/app_2.patch" becomes "dir/app_2.apk".
                    val apkOutPath = newPath.substring(0, newPath.lastIndexOf(".")) + ".apk"

                    // 下载的是差分包，与旧 apk 合成后再安装
                    PatchUtil.patch(oldApkPath, apkOutPath, newPath)
                    installApk(context, apkOutPath, manager, builder)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.show(context, R.string.toast_decomposition_error2)
            }
        } else {
            LogUtil.e("Apk MD5: $fileMD5")
            LogUtil.e("Apk checksum: $checksum")
            ToastUtil.show(context, R.string.toast_decomposition_error1)
        }
    }

    private fun installApk(
        context: Context,
        newPath: String,
        manager: NotificationManager,
        builder: NotificationCompat.Builder
    ) {
        // Installs only when the new APK's first signing certificate hashes to the same value as
        // the running app's. An unreadable APK becomes "", which never equals a hex digest.
        val curSignature = getAppSignature(context)
        val apkSignature = getApkSignature(context, newPath) ?: ""
        if (curSignature != null && curSignature == apkSignature) {
            try {
                val intent = createInstallIntent(context, File(newPath))
                // The notification's tap action opens the same installer intent, so the install
                // can be restarted after the screen is closed. API 31 and above require an
                // explicit mutability flag on PendingIntent.
                builder.setContentIntent(
                    if (Build.VERSION.SDK_INT >= 31) PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE) else PendingIntent.getActivity(context, 0, intent, 0)
                )
                manager.notify(NOTIFICATION_ID, builder.build())
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.show(context, R.string.toast_decomposition_error3)
            }
        } else {
            ToastUtil.show(context, R.string.toast_signature_error)
        }
    }

    private fun createInstallIntent(context: Context, file: File): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        // The authority is the package name plus ".provider" and must match the FileProvider
        // declared for this app, or getUriForFile throws. That exception is caught in installApk.
        val uri = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider", file
        )
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        // NEW_TASK lets this start from any Context, and the read grant lets the installer open
        // the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    private fun getCachedUpgrade(context: Context): PackageUpgradeRsp? {
        // The cast is nullable, so a missing cache entry returns null.
        return ObjectCache.get(context).getAsObject("upgrade_bean") as PackageUpgradeRsp?
    }

    /**
     * Hashes only the first certificate reported with GET_SIGNATURES. It returns null if the
     * package lookup fails or no signatures are present.
     */
    private fun getAppSignature(context: Context): String? {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        if (packageInfo != null) {
            val signatures = packageInfo.signatures
            if (signatures != null && signatures.isNotEmpty()) {
                val signature = signatures[0].toByteArray()
                return md5Hash(signature)
            }
        }
        return null
    }

    private fun getApkSignature(context: Context, apkFilePath: String): String? {
        // Parses the APK file without installing it. It returns null when the archive cannot be
        // read.
        val packageInfo = context.packageManager.getPackageArchiveInfo(
            apkFilePath, PackageManager.GET_SIGNATURES
        )
        if (packageInfo != null) {
            val signatures = packageInfo.signatures
            if (signatures != null && signatures.isNotEmpty()) {
                val signature = signatures[0].toByteArray()
                return md5Hash(signature)
            }
        }
        return null
    }

    /**
     * Returns a 32-character uppercase hex string, or null if MD5 is unavailable.
     */
    private fun md5Hash(signature: ByteArray): String? {
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(signature)
            val digest = md.digest()
            return toHexString(digest)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return null
        }
    }

    private fun toHexString(byteArray: ByteArray): String {
        val sb = StringBuilder()
        byteArray.forEach {
            // Masking with 0xFF turns the signed byte into 0–255. For example, byte −1 becomes
            // "ff" and byte 10 becomes "a", which is padded to "0a".
            var hexString = Integer.toHexString(it.toInt() and 0xFF)
            if (hexString.length == 1) {
                hexString = "0$hexString"
            }
            sb.append(hexString)
        }
        return sb.toString().uppercase(Locale.getDefault()).trim { it <= ' ' }
    }


    private fun showUpgradeActivity(
        packageUpgradeRsp: PackageUpgradeRsp,
        patchMode: Int,
        oldApkPath: String?,
        activity: Activity,
        isForcedUpdate: Boolean
    ) {
        // The listener is registered through a static setter on UpgradeActivity, so each dialog
        // replaces the previous dialog's listener.
        UpgradeActivity.start(activity, packageUpgradeRsp)
        UpgradeActivity.setOnUpgradeDialogListener(
            UpgradeDialogListener(
                packageUpgradeRsp,
                activity,
                isForcedUpdate,
                patchMode,
                oldApkPath
            )
        )
    }

    private fun startDownload(
        context: Activity,
        url: String,
        patchMode: Int,
        checksum: String?,
        oldApkPath: String?
    ) {
        // The download URL is used as the notification channel id.
        val manager = NotificationManagerUtils.createNotificationManager(context, url)
        val builder = NotificationCompat.Builder(context, url)
        builder.setContentTitle(context.getString(R.string.notify_app_download))
            .setContentText(context.getString(R.string.notify_start_download))
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setOnlyAlertOnce(true)
            .setProgress(100, 0, true)
        manager.notify(NOTIFICATION_ID, builder.build())
        downloadApk(context, url, patchMode, checksum, oldApkPath, manager, builder)
        TopAppUpgradeManager.show(context, context.getString(R.string.string_snackbar_downloading))
    }

    /**
     * Every notification update for a download uses this same id, so each one replaces the
     * previous one.
     */
    private const val NOTIFICATION_ID = 1
}
