/*
 * Shares a ShareObject to DingTalk through the DingTalk share SDK, filling in the image, text and
 * web-page hooks of ShareHelper. Each hook first calls the ShareHelper version, then builds one
 * SDK message from ShareObject fields. It wraps that message in a DDMediaMessage inside a
 * SendMessageToDD.Req and sends it through one API instance that is created on first use. Only a
 * rejected send is reported, through the optional listener's onError; nothing here reports
 * success.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory
import com.android.dingtalk.share.ddsharemodule.IDDShareApi
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage
import com.android.dingtalk.share.ddsharemodule.message.DDTextMessage
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD
import com.fenlarex.jalvitro.utils.BitmapUtils
import com.fenlarex.kaiframework.share.entity.ShareObject
import com.fenlarex.kaiframework.share.platfrom.ShareHelper
import java.io.File

class DingTalkShare constructor(activity: Activity, shareObject: ShareObject) :
    ShareHelper(activity, shareObject) {

    companion object {
        private const val DING_APP_ID = "YOUR_DINGTALK_APP_ID"
    }

    /**
     * Created on the first share call rather than at construction, then reused for every later
     * share from this instance.
     */
    private val shareApiLazy = lazy {
        DDShareApiFactory.createDDShareApi(activity, DING_APP_ID, true)
    }

    private val shareApi: IDDShareApi
        get() = shareApiLazy.value

    override fun shareImage() {
        super.shareImage()
        val bitmap: Bitmap? = BitmapUtils.getBitmap(File(shareObject.imageLocalPath))
        val imageObject = DDImageMessage(bitmap)
        bitmap?.recycle()
        val mediaMessage = DDMediaMessage()
        mediaMessage.mMediaObject = imageObject
        val req = SendMessageToDD.Req()
        req.mMediaMessage = mediaMessage
        // A false return from sendReq becomes onError, and the other share methods use the same
        // check; a true return produces no callback here.
        if(!shareApi.sendReq(req)){
            listener?.onError()
        }
    }

    override fun shareText() {
        super.shareText()

        val message = DDTextMessage()
        message.mText = shareObject.content
        val mediaMessage = DDMediaMessage()
        mediaMessage.mMediaObject = message
        val req = SendMessageToDD.Req()
        req.mMediaMessage = mediaMessage

        if(!shareApi.sendReq(req)){
            listener?.onError()
        }

    }

    override fun shareWebPage() {
        super.shareWebPage()

        val webpageObject = DDWebpageMessage()
        webpageObject.mUrl = shareObject.targetUrl
        val mediaMessage = DDMediaMessage()
        mediaMessage.mMediaObject = webpageObject
        mediaMessage.mTitle = shareObject.title
        mediaMessage.mContent = shareObject.content
        // The thumbnail is passed by URL from imageUrl, not as a decoded bitmap as in shareImage.
        mediaMessage.mThumbUrl = shareObject.imageUrl

        val req = SendMessageToDD.Req()
        req.mMediaMessage = mediaMessage
        if(!shareApi.sendReq(req)){
            listener?.onError()
        }

    }
}
