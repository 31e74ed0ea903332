/*
 * Turns a share request into the title string and icon resource for one share option, chosen by
 * its sharePlatform code in the init block.
 */
package com.fenlarex.kaiframework.share.entity

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.fenlarex.kaiframework.share.R

@Keep
class ShareViewItem(ctx: Context, var shareObject: ShareObject) {
    var title: String = ""

    @DrawableRes
    var iconRes = 0

    /**
     * Each known code sets both fields; for example, 4 gives the wechat title and the wx_chat
     * icon. An unknown code leaves the title empty and the icon 0, so such an item has no text and
     * no valid drawable id.
     */
    init {
        when (shareObject.sharePlatform) {
            8 -> {
                title = ctx.getString(R.string.string_title_wxtimeline)
                iconRes = R.drawable.wx_timeline
            }
            4 -> {
                title = ctx.getString(R.string.string_title_wechat)
                iconRes = R.drawable.wx_chat
            }
            1 -> {
                title = ctx.getString(R.string.string_title_qq)
                iconRes = R.drawable.qq_chat
            }
            2 -> {
                title = ctx.getString(R.string.string_title_qqzone)
                iconRes = R.drawable.qq_zone
            }
            32 -> {
                title = ctx.getString(R.string.string_title_dd)
                iconRes = R.drawable.dd
            }
            64 -> {
                title = ctx.getString(R.string.string_title_wework)
                iconRes = R.drawable.wework
            }
            128 -> {
                title = ctx.getString(R.string.string_title_gat_address)
                iconRes = R.drawable.gat_address
            }
        }
    }
}
