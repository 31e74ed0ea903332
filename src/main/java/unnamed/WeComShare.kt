/*
 * Shares a ShareObject through the WeCom SDK as a file, an image, text or a web link. Construction
 * reads the app label and package from the activity, creates the IWWAPI lazily and registers it in
 * init, so every share method finds the API ready. Each override calls its super method first,
 * fills one WeCom media object with the share data plus the app and corp fields, and calls
 * listener onError when sendMessage returns false. release undoes the registration and detaches
 * the API.
 */
package unnamed

import android.app.Activity
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.kaiframework.share.entity.ShareObject
import com.fenlarex.kaiframework.share.platfrom.ShareHelper
import com.tencent.wework.api.IWWAPI
import com.tencent.wework.api.WWAPIFactory
import com.tencent.wework.api.model.WWAuthMessage
import com.tencent.wework.api.model.WWMediaFile
import com.tencent.wework.api.model.WWMediaImage
import com.tencent.wework.api.model.WWMediaLink
import com.tencent.wework.api.model.WWMediaText

class WeComShare(activity: Activity, shareObject: ShareObject) : ShareHelper(activity, shareObject) {

    companion object


    /**
     * Reads the label through labelRes, so getString fails when the application label is not a
     * string resource.
     */
    val appName: String = this.activity.getString(this.activity.applicationInfo.labelRes)

    val appPackage = this.activity.packageName

    /**
     * Created on first access, which is the registerApp call in init.
     */
    val wwApi: IWWAPI by lazy {
        WWAPIFactory.createWWAPI(this.activity)
    }


    init {
        wwApi.registerApp("wwauth_YOUR_SCHEMA")
    }


    override fun shareFile() {
        super.shareFile()
        val fileObj = WWMediaFile()
        fileObj.fileName = shareObject.title
        fileObj.filePath = shareObject.fileLocalPath
        fileObj.appPkg = appPackage
        fileObj.appName = appName
        fileObj.appId = "YOUR_CORP_ID"
        fileObj.agentId = "YOUR_AGENT_ID"
        if (!wwApi.sendMessage(fileObj)) {
            listener?.onError()
        }
    }

    override fun shareImage() {
        super.shareImage()
        val imageObj = WWMediaImage()
        imageObj.fileName = shareObject.title
        imageObj.filePath = shareObject.imageLocalPath
        imageObj.appPkg = appPackage
        imageObj.appName = appName
        imageObj.appId = "YOUR_CORP_ID"
        imageObj.agentId = "YOUR_AGENT_ID"
        if (!wwApi.sendMessage(imageObj)) {
            listener?.onError()
        }
    }

    override fun shareText() {
        super.shareText()
        val textObj = WWMediaText(shareObject.content)
        textObj.appPkg = appPackage
        textObj.appName = appName
        textObj.appId = "YOUR_CORP_ID"
        textObj.agentId = "YOUR_AGENT_ID"
        if (!wwApi.sendMessage(textObj)) {
            listener?.onError()
        }
    }

    override fun shareWebPage() {
        super.shareWebPage()
        val linkObj = WWMediaLink()
        linkObj.thumbUrl = shareObject.imageUrl
        linkObj.webpageUrl = shareObject.targetUrl
        linkObj.title = shareObject.title
        linkObj.description = shareObject.content
        linkObj.appPkg = appPackage
        linkObj.appName = appName
        linkObj.appId = "YOUR_CORP_ID"
        linkObj.agentId = "YOUR_AGENT_ID"
        // Only this share passes a result callback. It casts the message to WWAuthMessage.Resp and
        // logs errCode 0, 1 or 2 as success, cancel or failure, and it ignores any other code.
        if (!wwApi.sendMessage(linkObj) { msg ->
                // 根据企业微信返回的错误码记录分享结果
                val resp = msg as WWAuthMessage.Resp
                when (resp.errCode) {
                    0 -> LogUtil.e("mWWApi.sendMessage(linkObj): 分享成功")
                    1 -> LogUtil.e("mWWApi.sendMessage(linkObj): 分享取消")
                    2 -> LogUtil.e("mWWApi.sendMessage(linkObj): 分享失败")
                }
            }) {
            LogUtil.e("mWWApi.sendMessage(linkObj): $linkObj")
            listener?.onError()
        }
    }


    /**
     * 注销并断开企业微信 API
     */
    fun release() {
        // Unregisters before detaching; init runs only once, so wwApi is not registered again on
        // this instance after release.
        wwApi.unregisterApp()
        wwApi.detach()
    }
}
