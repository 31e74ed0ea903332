/*
 * Drives one share request for an activity and a ShareObject. share first checks that the target
 * platform is installed. It then either dispatches at once or downloads a file or image through a
 * lazily created FileDownloader, stores the local path on the ShareObject, and dispatches.
 * dispatchShare maps sharePlatform codes to helper activities. The download callbacks check that
 * this presenter's activity is still on top and go back instead of dispatching when it is not.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils

import com.fenlarex.jalvitro.common.helper.LoadingView
import com.fenlarex.jalvitro.utils.ActivityUtils
import com.fenlarex.kaiframework.share.ShareLauncher
import com.fenlarex.kaiframework.share.entity.ShareObject
import com.fenlarex.kaiframework.share.platfrom.dd.DDHelperActivity
import com.fenlarex.kaiframework.share.platfrom.gat.GatHelpActivity
import com.fenlarex.kaiframework.share.platfrom.qq.QQHelperActivity
import com.fenlarex.kaiframework.share.platfrom.wework.WWHelperActivity
import com.fenlarex.kaiframework.share.platfrom.wx.WXHelperActivity

internal class SharePresenter(
        private val mActivity: Activity,
        private val mShareObject: ShareObject,
        private val mLoading: LoadingView?
) {

    /**
     * Captured once at construction for comparison with the top activity's package.
     */
    private val packageName = mActivity.packageName

    fun goBack() {
        mActivity?.onBackPressed()
    }

    /**
     * Created on first use, so calling cancelShare before any download also constructs it.
     */
    val shareApi: FileDownloader by lazy {
        FileDownloader(mActivity)
    }

    fun prepareLinkShare() {
        mLoading?.showLoading()
        // The saved path goes into fileLocalPath, which also makes a later share call skip this
        // download.
        shareApi.downloadFileWithPermission(mShareObject.targetUrl, mShareObject.title, object : FileCallback {
            override fun onFileSaved(filePath: String) {
                // If another screen or app is on top when the file arrives, the presenter backs
                // out instead of sharing.
                if (!isTopActivityMatch()) {
                    goBack()
                    return
                }
                mShareObject.fileLocalPath = filePath
                dispatchShare()
            }

            override fun onDismiss() {
                // onDismiss only hides the loading view; dispatching happens in onFileSaved.
                mLoading?.finish()
            }

            override fun onRetry() {
                // onRetry tells the share listener the share closed and then leaves the screen.
                ShareLauncher.listener?.onClose()
                goBack()
            }
        })
    }

    fun prepareImageShare() {
        mLoading?.showLoading()
        // Same flow as the link download, but the saved path goes into imageLocalPath.
        shareApi.downloadImage(mShareObject.imageUrl, object : FileCallback {
            override fun onFileSaved(filePath: String) {
                if (!isTopActivityMatch()) {
                    goBack()
                    return
                }
                mShareObject.imageLocalPath = filePath
                dispatchShare()
            }

            override fun onDismiss() {
                mLoading?.finish()

            }

            override fun onRetry() {
                ShareLauncher.listener?.onClose()
                goBack()
            }
        })
    }


    fun prepareImageOnly() {
        // Unlike the other two download paths, this one shows no loading view and runs no
        // top-activity check. Dispatch waits for onDismiss, so it happens whether or not a file
        // was saved.
        shareApi.fetchImage(mShareObject.imageUrl, object : FileCallback {
            override fun onFileSaved(filePath: String) {

                mShareObject.imageLocalPath = filePath
            }

            override fun onDismiss() {
                dispatchShare()
            }

            override fun onRetry() {

                // A failed fetch leaves imageLocalPath as an empty string.
                mShareObject.imageLocalPath = ""
            }
        })
    }

    private fun isTopActivityMatch(): Boolean {
        // Requires a top activity from this app's package whose class matches mActivity's class;
        // another instance of the same class still matches.
        val topActivity = ActivityUtils.getTopActivity() ?: return false
        if (topActivity.packageName != packageName) {
            return false
        }
        if (mActivity == null) {
            return false
        }
        if (topActivity::class.java.name != mActivity::class.java.name) {
            return false
        }
        return true
    }


    private fun dispatchShare() {
        if (mActivity == null) {
            return
        }
        // Codes 1 and 2 go to QQHelperActivity, 4 and 8 to WXHelperActivity, 32 to
        // DDHelperActivity, 64 to WWHelperActivity and 128 to GatHelpActivity. Any other code,
        // such as 16, starts nothing.
        when (mShareObject.sharePlatform) {
            1 -> {
                QQHelperActivity.start(mActivity, mShareObject, mShareObject.sharePlatform)
            }

            2 -> {
                QQHelperActivity.start(mActivity, mShareObject, mShareObject.sharePlatform)
            }


            4 -> {
                WXHelperActivity.startShareActivity(mActivity, mShareObject, mShareObject.sharePlatform)
            }

            8 -> {
                WXHelperActivity.startShareActivity(mActivity, mShareObject, mShareObject.sharePlatform)
            }

            32 -> {
                DDHelperActivity.startShareActivity(mActivity, mShareObject, mShareObject.sharePlatform)
            }

            64 -> {
                WWHelperActivity.startShareActivity(mActivity, mShareObject, mShareObject.sharePlatform)
            }

            128 -> {
                GatHelpActivity.start(mActivity, mShareObject, mShareObject.sharePlatform)
            }
        }
    }


    fun share() {

        val shareType = mShareObject.shareType

        val targetSharePlat = mShareObject.sharePlatform

        // An uninstalled target closes the screen without sharing.
        if (!ShareUtils.checkPlatformInstalled(mActivity, targetSharePlat)) {
            goBack()
            return
        }

        // Platform 128 skips every download step and dispatches the ShareObject as it is.
        if (targetSharePlat == 128) {
            dispatchShare()
            return
        }

        when {
            // Type 104 downloads only while fileLocalPath is empty, so an object that already has
            // a path dispatches directly.
            shareType == 104 && TextUtils.isEmpty(mShareObject.fileLocalPath) -> {
                prepareLinkShare()
            }

            shareType == 103 && TextUtils.isEmpty(mShareObject.imageLocalPath) -> {
                prepareImageShare()
            }

            // Type 102 prefetches the image only for platforms 4 and 8. For example, type 102 with
            // platform 1 falls through to else and dispatches at once.
            shareType == 102 && ((targetSharePlat == 4 || targetSharePlat == 8)) -> {
                prepareImageOnly()
            }

            else -> {
                dispatchShare()
            }
        }
    }

    fun cancelShare() {
        shareApi.clearHelper()

    }

}
