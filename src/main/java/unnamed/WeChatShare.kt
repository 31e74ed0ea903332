/*
 * Shares files, images, mini programs, text and web pages through the WeChat Open SDK, reading
 * every value from the ShareObject held by ShareHelper. Most share methods build a media object,
 * wrap it in a WXMediaMessage and pass it to sendMessage, which picks the chat or timeline scene
 * from sharePlatform. shareMiniProgram builds and sends its own request with scene 0. Failed sends
 * and missing data are reported through listener.onError. Files fall back to an ACTION_SEND intent
 * aimed at the WeChat package when isApiSupported is false. Web-page and mini-program thumbnails
 * come from buildThumbnailBytes, which uses a bundled drawable when no local image can be decoded.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.fenlarex.jalvitro.utils.BitmapUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.kaiframework.share.R
import com.fenlarex.kaiframework.share.entity.ShareObject
import com.fenlarex.kaiframework.share.platfrom.ShareHelper
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File

class WeChatShare(activity: Activity, shareObject: ShareObject) :
    ShareHelper(activity, shareObject) {


    /**
     * Lazy, so it is created on first use and the same instance is kept afterwards, including
     * after releaseApi.
     */
    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
    }

    override fun shareFile() {
        super.shareFile()
        // 平台 8（朋友圈）不支持文件分享
        if (shareObject.sharePlatform == 8) {
            listener?.onError()
            return
        }

        // With a new enough WeChat the file goes through the SDK as a FileProvider content URI,
        // and WeChat gets read permission on that URI.
        if (isApiSupported(activity)) {
            // 文件对象
            val fileObj = WXFileObject()
            // getUriForFile throws if no provider with this authority covers the path, and nothing
            // in this method catches it.
            val uri: Uri = FileProvider.getUriForFile(
                activity, activity.applicationContext.packageName + ".provider",
                File(shareObject.fileLocalPath)
            )
            activity.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            fileObj.filePath = uri.toString()

            // 设置以app文件方式分享
            val msg = WXMediaMessage(fileObj)
            msg.title = shareObject.title

            msg.description = shareObject.content

            // 将信息打包分享
            sendMessage(shareObject.sharePlatform, msg)
        } else {
            // The fallback skips the SDK and sends the same kind of content URI with the read flag
            // and a MIME type from ShareUtils.
            val file = File(shareObject.fileLocalPath)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    activity, activity.applicationContext.packageName + ".provider", file
                )
            )
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.type = ShareUtils.getMimeType(shareObject.fileLocalPath)
            shareIntent.setPackage("com.tencent.mm")
            // An explicit component, so the intent can only resolve to that WeChat activity.
            shareIntent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")

            try {
                // Any exception from starting the chooser, such as no matching activity, goes to
                // listener.onError.
                context.startActivity(Intent.createChooser(shareIntent, "share"))
            } catch (e: Exception) {
                listener?.onError()
            }
        }
    }

    override fun shareImage() {
        super.shareImage()
        // 初始化一个WXImageObject对象，填写分享的本地图片路径
        val imageObj = WXImageObject()
        // On Android 10 (Q) and later a content URI is shared instead of the raw path. Below that,
        // the plain path string is used.
        var localStr: Any? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            FileProvider.getUriForFile(
                activity,
                activity.applicationContext.packageName + ".provider",
                File(shareObject.imageLocalPath)
            )
        } else {
            shareObject.imageLocalPath
        }

        // Only the Uri branch needs a grant, because a plain path carries no permission.
        if (localStr is Uri) {
            activity.grantUriPermission(
                "com.tencent.mm",
                localStr,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        // toString gives either the content URI text or the original path, depending on the branch
        // above.
        imageObj.imagePath = localStr.toString()
        LogUtil.d("shareLocalImage: $localStr")

        // 用WXImageObject对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage(imageObj)

        // 将信息打包分享
        sendMessage(shareObject.sharePlatform, msg)
    }

    override fun shareMiniProgram() {
        val appId = shareObject.wxMiniProgram?.appId
        // Needs a non-empty appId. Otherwise nothing is sent and onError is raised.
        if (!appId.isNullOrEmpty()) {
            val miniProgramObj = WXMiniProgramObject().apply {
                webpageUrl = shareObject.targetUrl              // 兼容低版本的网页链接
                /**
                 * miniprogramType 正式版:0，测试版:1，体验版:2
                 * @see WXMiniProgramObject.MINIPROGRAM_TYPE_RELEASE
                 * @see WXMiniProgramObject.MINIPROGRAM_TYPE_TEST
                 * @see WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW
                 */
                miniprogramType = shareObject.wxMiniProgram?.envVersion ?: 0
                userName = shareObject.wxMiniProgram?.appId     // 小程序原始Id
                shareObject.wxMiniProgram?.path?.let { path = it }            // 小程序页面路径
            }
            val msg = WXMediaMessage(miniProgramObj).apply {
                title = shareObject.title                  // 小程序消息title
                description = shareObject.content         // 小程序消息desc
                // buildThumbnailBytes may clear shareObject.imageLocalPath as a side effect.
                thumbData = buildThumbnailBytes()
            }
            val req = SendMessageToWX.Req().apply {
                // Yields "miniProgram" followed by the current time in milliseconds.
                transaction = buildTransactionId("miniProgram")
                message = msg
                scene = 0 //目前支持会话
            }
            // A false result from sendReq is logged and reported. A true result is not reported
            // here.
            val isSuccess = wxApi.sendReq(req)
            if (!isSuccess) {
                LogUtil.d("share error ")
                this.listener?.onError()
            }


        } else {
            LogUtil.d("缺少参数")
            this.listener?.onError()
        }
    }

    override fun shareText() {
        super.shareText()

        // 初始化一个WXTextObject对象
        val textObj = WXTextObject()
        textObj.text = shareObject.content

        // 用WXTextObject对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage()
        msg.mediaObject = textObj
        // The description copies the text so truncateDescription can cap it at 512 characters.
        // textObj.text itself keeps its full length.
        msg.description = textObj.text

        // 将信息打包分享
        sendMessage(shareObject.sharePlatform, truncateDescription(msg))
    }

    override fun shareWebPage() {
        super.shareWebPage()

        // 初始化一个WXWebpageObject对象
        val webpage = WXWebpageObject()
        webpage.webpageUrl = shareObject.targetUrl

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage(webpage)
        msg.title = shareObject.title
        msg.description = shareObject.content
        // A web page always gets a thumbnail, falling back to the default drawable.
        msg.thumbData =  buildThumbnailBytes()
        // 将信息打包分享
        sendMessage(shareObject.sharePlatform, msg)
    }

    /**
     * 生成分享事务id
     */
    private fun buildTransactionId(type: String?): String {
        // A null type gives "null" followed by the milliseconds, because Kotlin string
        // concatenation renders null as text.
        return type + System.currentTimeMillis()
    }

    /**
     * 微信支持的 API 版本足够新时以 WXFileObject 分享文件，否则走系统分享
     */
    fun isApiSupported(context: Context): Boolean {
        val supported: Boolean
        val wxSdkVersion = wxApi.getWXAppSupportAPI()
        // Compares the API level reported by the installed WeChat with a fixed threshold. At or
        // above it, shareFile uses WXFileObject.
        if (wxSdkVersion >= 654314752) {
            supported = true
        } else {
            supported = false
        }
        return supported
    }

    fun releaseApi() {
        // Detaches the cached wxApi. The lazy delegate keeps the same object, so later shares
        // reuse it.
        wxApi.detach()
    }

    private fun buildThumbnailBytes(): ByteArray {
        // One Options object serves both decodes, so outMimeType comes from the last decode that
        // ran: the local file, or the default drawable if that gave no bitmap.
        val options = BitmapFactory.Options()
        var bmp: Bitmap? = null

        if (!TextUtils.isEmpty(shareObject.imageLocalPath)) {
            //有本地文件
            val file = File(shareObject.imageLocalPath)
            if(file.exists()) {
                bmp = BitmapFactory.decodeFile(shareObject.imageLocalPath, options)
            }else{
                // A missing file clears imageLocalPath on the shared object, so later calls skip
                // the file check.
                shareObject.imageLocalPath = ""
            }
        }

        if (null == bmp) {
            // 使用默认图片
            bmp = BitmapFactory.decodeResource(
                context.getResources(),
                R.drawable.share_wx_webpage_def,
                options
            )
        }

        val mimeType: String? =  options.outMimeType
        // Only PNG input is tinted. Other formats are compressed as decoded.
        if (!TextUtils.isEmpty(mimeType) && "image/png" == mimeType) {
            // 处理PNG透明背景变黑
            bmp = ShareUtils.tintBitmapWhite(bmp!!)
        }

        return BitmapUtils.compressBitmapToByteArray(bmp, 32768, false)
    }

    /**
     * Starts from the chat scene. Only platform 8 switches to the timeline, so every other
     * platform value shares to a chat.
     */
    private fun sendMessage(sharePlatform: Int, msg: WXMediaMessage) {
        val req = SendMessageToWX.Req()
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        // 平台 8 分享到朋友圈
        if (sharePlatform == 8) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        }

        // Only failure is reported. A true result raises no callback here.
        if (!wxApi.sendReq(req)) {
            listener?.onError()
        }
    }

    /**
     * 描述文字限制：超过 512 个字符时截断
     */
    private fun truncateDescription(msg: WXMediaMessage): WXMediaMessage {
        val description: String? = msg.description
        // A 600-character description is cut to its first 512 characters. One of exactly 512 stays
        // unchanged.
        if (description != null && description.length > 512) {
            msg.description = msg.description.substring(0, 512)
        }
        return msg
    }

    companion object{

    }

}
