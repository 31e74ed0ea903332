/*
 * Share parameters from JavaScript turned into ShareObject instances. ShareUtils.splitChannelFlags
 * splits channel into platform values on each read of sharePlatformList; getShareObjectList builds
 * one object per platform, getShareObject4SingleChannel only the first, or 4 when none.
 * buildShareObject copies text, link, image, channel extra and mini program info.
 */
package com.fenlarex.kaiframework.share.entity

import androidx.annotation.Keep
import unnamed.ShareUtils

/**
 * js分享参数
 */
@Keep
class ShareJsParams {
    var channel: Int = 0

    //自定义渠道扩展
    var channelExtra:PlatformExtra? = null
    var type: Int = 0
    var title: String = ""
    var desc: String = ""
    var link: String = ""
    var imgUrl: String = ""
    var hasToast: Boolean = true

    //微信小程序跳转
    var wxMiniProgram: MiniProgramInfo? = null


    /**
     * A getter with no backing field, so changing channel changes the result.
     */
    val sharePlatformList
        get() =  ShareUtils.splitChannelFlags(channel)

    /**
     * 生成[ShareObject]，注意仅用于多渠道分享
     */
    fun getShareObjectList(): List<ShareObject> {
        val list = ArrayList<ShareObject>()
        sharePlatformList.forEach {
            list.add(buildShareObject(it))
        }
        return list
    }

    /**
     * 生成[ShareObject]，注意仅用于单渠道分享
     */
    fun getShareObject4SingleChannel(): ShareObject {
        // Local copy splits once for both the empty check and the index.
        val sharePlatformList = sharePlatformList
        val platform = if (sharePlatformList.isNotEmpty()) {
            sharePlatformList[0]
        } else {
            4
        }
        return buildShareObject(platform)
    }

    private fun buildShareObject(sharePlatform: Int): ShareObject {
        return ShareObject(
            type = type,
            sharePlatform = sharePlatform
        ).apply {
            title = this@ShareJsParams.title
            content = desc
            targetUrl = link
            imageUrl = imgUrl
            platformExtra = channelExtra
            // Inside apply, title is the ShareObject's, already copied, so this is title then
            // link, no separator.
            shareContent = "$title$link"
            wxMiniProgram = this@ShareJsParams.wxMiniProgram
        }
    }
}
