/*
 * Validates a share request and routes it to one of five share methods that subclasses override,
 * reporting through a ShareListener that BaseHelperActivity sets. dispatch picks the path from
 * shareType, runs the matching check, and on failure calls notifyError instead of sharing. The
 * text and web page checks also trim fields of the shared ShareObject in place, so later code sees
 * the shortened values.
 */
package com.fenlarex.kaiframework.share.platfrom

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.kaiframework.share.entity.ShareObject
import java.io.File

open class ShareHelper(
    mActivity: Activity,
    mShareObject: ShareObject
) {
    val activity: Activity = mActivity
    val shareObject: ShareObject = mShareObject

    private var mListener: ShareListener? = null

    val listener: ShareListener?
        get() = mListener

    val context: Context
        get() = activity

    interface ShareListener {
        fun onSuccess()
        fun onError()
        fun onJsonResult(jsonParam: String)
    }

    fun checkFileExists(): Boolean {
        if (TextUtils.isEmpty(shareObject.fileLocalPath)) {
            listener?.onError()
            return false
        }
        if (!File(shareObject.fileLocalPath).exists()) {
            listener?.onError()
            return false
        }
        return true
    }

    /**
     * An empty image path returns false without reporting, leaving dispatch to call notifyError. A
     * path to a missing file calls onError here before returning false.
     */
    fun checkImageExists(): Boolean {
        if (TextUtils.isEmpty(shareObject.imageLocalPath)) {
            return false
        }
        if (!File(shareObject.imageLocalPath).exists()) {
            listener?.onError()
            return false
        }
        return true
    }

    /**
     * Needs both title and content. Content longer than 10240 characters is cut; for example,
     * 12000 characters keep the first 10240.
     */
    fun checkTextArgs(): Boolean {
        if (TextUtils.isEmpty(shareObject.title) || TextUtils.isEmpty(shareObject.content)) {
            return false
        }
        if (shareObject.content.length > 10 * 1024) {
            shareObject.content = shareObject.content.substring(0, 10 * 1024)
        }
        return true
    }

    /**
     * Needs URL, title and content. The title is cut to 512 characters and the content to 1024
     * before both are written back.
     */
    fun checkWebPageArgs(): Boolean {
        if (shareObject.targetUrl.isEmpty() || shareObject.title.isEmpty() || shareObject.content.isEmpty()) {
            LogUtil.d("checkWebPageArgs 缺少参数")
            listener?.onError()
            return false
        }
        var title = shareObject.title
        if (title.length > 512) {
            title = title.substring(0, 512)
        }
        var content = shareObject.content
        if (content.length > 1024) {
            content = content.substring(0, 1024)
        }

        shareObject.content = content
        shareObject.title = title
        return true
    }

    fun notifyError() {
        listener?.onError()
    }

    /**
     * These methods do nothing here; a subclass overrides the ones its platform supports, so a
     * type it leaves alone sends no callback.
     */
    open fun shareText() {
    }

    open fun shareWebPage() {
    }

    open fun shareImage() {
    }

    open fun shareFile() {
    }

    open fun shareMiniProgram() {
    }

    fun setListener(listener: ShareListener) {
        this.mListener = listener
    }

    /**
     * An unknown shareType reaches the empty else branch, and no listener method is called.
     */
    open fun dispatch() {
        // 101: text, 102: web page, 103: image, 104: file
        when (shareObject.shareType) {
            101 -> {
                if (!checkTextArgs()) {
                    notifyError()
                    return
                }
                shareText()
            }
            102 -> {
                if (!checkWebPageArgs()) {
                    notifyError()
                    return
                }

                // A web page that carries a mini program with a non-empty app id is shared as that
                // mini program instead.
                if (shareObject.wxMiniProgram != null
                    && !shareObject.wxMiniProgram?.appId.isNullOrEmpty()
                ) {
                    shareMiniProgram()
                    return
                }
                shareWebPage()
            }
            103 -> {
                if (!checkImageExists()) {
                    notifyError()
                    return
                }
                shareImage()
            }
            104 -> {
                if (!checkFileExists()) {
                    notifyError()
                    return
                }

                shareFile()
            }
            else -> {
            }
        }
    }
}
