/*
 * A debug screen with three buttons, each bound to a fixed link. A click shares the link through
 * ShareDialog.shareMultiChannel with a fixed description, image, type and channel. A long click
 * copies the link to the clipboard and shows a toast. shareLink puts the fields into a Gson
 * JsonObject and parses it back into ShareJsParams, so its keys must match how ShareJsParams is
 * deserialized.
 */
package com.fenlarex.kaiframework.debug.activity

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.R.id as IdRes
import com.fenlarex.R.layout as LayoutRes
import com.fenlarex.kaiframework.share.entity.ShareJsParams
import com.fenlarex.kaiframework.share.ui.ShareDialog

class LinkedMeActivity : AppCompatActivity() {
    private val webMallLink = "https://lkme.cc/YLD/GOZQdaCMK"
    private val nativePointsLink = "https://lkme.cc/YLD/k8BvYVCMK"
    private val webProductLink = "https://lkme.cc/YLD/AT0ymoEMK"

    /**
     * The dialog is built during field initialisation, before onCreate runs, with this activity
     * passed as its argument.
     */
    private val shareDialog = ShareDialog(this)
    private val shareDesc = "把最好的给到员工，让员工爱上职场"
    private val shareImageUrl = "http://pp.myapp.com/ma_icon/0/icon_42298117_1525833820/96"
    /**
     * The type and channel values are passed into the JSON unchanged as numbers.
     */
    private val shareType = 102
    private val shareChannel = 79
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_linked_me)
        findViewById<Button>(IdRes.btnWeb)!!.setOnClickListener {
            onWebMallClick(it)
        }
        findViewById<Button>(IdRes.btnNative)!!.setOnClickListener {
            onNativePointsClick(it)
        }
        findViewById<Button>(IdRes.btnWebOne)!!.setOnClickListener {
            onWebProductClick(it)
        }
        // Each long-click handler returns true, which consumes the event so the normal click
        // (share) does not also fire.
        findViewById<Button>(IdRes.btnWeb)!!.setOnLongClickListener {
            onWebMallLongClick(it)
        }
        findViewById<Button>(IdRes.btnNative)!!.setOnLongClickListener {
            onNativePointsLongClick(it)
        }
        findViewById<Button>(IdRes.btnWebOne)!!.setOnLongClickListener {
            onWebProductLongClick(it)
        }
    }

    private fun onWebMallClick(v: View) {
        shareLink("测试-关爱商城-web", webMallLink)
    }

    private fun onNativePointsClick(v: View) {
        shareLink("测试-关爱积分-native", nativePointsLink)
    }

    private fun onWebProductClick(v: View) {
        shareLink("测试-具体xx商品-web", webProductLink)
    }

    private fun onWebMallLongClick(v: View?): Boolean {
        copyText2Clipboard(this, webMallLink)
        return true
    }

    private fun onNativePointsLongClick(v: View?): Boolean {
        copyText2Clipboard(this, nativePointsLink)
        return true
    }

    private fun onWebProductLongClick(v: View?): Boolean {
        copyText2Clipboard(this, webProductLink)
        return true
    }

    /**
     * The JSON is turned into a string and parsed back with Gson. Keys that do not match a
     * ShareJsParams field are ignored and leave that field at its default.
     */
    private fun shareLink(title: String, link: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("type", shareType)
        jsonObject.addProperty("channel", shareChannel)
        jsonObject.addProperty("title", title)
        jsonObject.addProperty("desc", shareDesc)
        jsonObject.addProperty("imgUrl", shareImageUrl)
        jsonObject.addProperty("link", link)
        val json: String = jsonObject.toString()
        shareDialog.shareMultiChannel(Gson().fromJson(json, ShareJsParams::class.java))
    }


    /**
     * With a null context nothing is copied and no toast is shown; otherwise the text replaces the
     * clipboard contents.
     */
    private fun copyText2Clipboard(context: Context?, text: String) {
        if (context != null) {
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setText("" + text)
            ToastUtil.show(context, "复制成功")
        }
    }

}
