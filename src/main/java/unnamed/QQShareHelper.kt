package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.fenlarex.kaiframework.share.entity.ShareObject
import com.fenlarex.kaiframework.share.platfrom.ShareHelper
import java.io.File

/**
 * Platforms 1 (QQ) and 2 (QZone): the content goes to the QQ app through the system share intent
 * (QQ picks chat or QZone itself). Local files are passed as ".provider" content URIs with a read
 * grant, as for WeChat.
 */
class QQShareHelper(activity: Activity, shareObject: ShareObject) : ShareHelper(activity, shareObject) {

    override fun shareText() {
        send(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareObject.content)
        })
    }

    /** The page goes as text: the title, then the link on its own line. */
    override fun shareWebPage() {
        send(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, shareObject.title)
            putExtra(Intent.EXTRA_TEXT, shareObject.title + "\n" + shareObject.targetUrl)
        })
    }

    override fun shareImage() {
        send(streamIntent(shareObject.imageLocalPath, "image/*"))
    }

    override fun shareFile() {
        send(streamIntent(shareObject.fileLocalPath, ShareUtils.getMimeType(shareObject.fileLocalPath)))
    }

    private fun streamIntent(path: String, mimeType: String): Intent {
        val uri: Uri = FileProvider.getUriForFile(
            activity, activity.applicationContext.packageName + ".provider", File(path)
        )
        activity.grantUriPermission(QQ_PACKAGE, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    /** A QQ that cannot take the intent is reported as an error. */
    private fun send(intent: Intent) {
        intent.setPackage(QQ_PACKAGE)
        try {
            activity.startActivityForResult(intent, REQUEST_CODE)
        } catch (e: Exception) {
            listener?.onError()
        }
    }

    /**
     * QQ answers RESULT_OK when the share went out; any other answer leaves the screen to close on
     * its next resume without a result.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            listener?.onSuccess()
        }
    }

    companion object {
        private const val QQ_PACKAGE = "com.tencent.mobileqq"
        private const val REQUEST_CODE = 0x51
    }
}
