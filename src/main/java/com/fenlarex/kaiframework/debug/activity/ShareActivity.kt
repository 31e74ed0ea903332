/*
 * Debug screen that tries out sharing in three ways: a native ShareDialog built from ShareObjects
 * for the selected content type, a dialog driven by JSON parsed into ShareJsParams, and buttons
 * that open jsBridge test pages on a host through ConfigMessenger. The radio group writes the
 * checked id into selectedShareType, which showNativeShareDialog reads both to pick the numeric
 * type code and to decide which fields to fill. The activity is the ShareListener for both
 * dialogs, so success, cancel and error come back to its callbacks. On success the platform, and
 * for platform 128 the parsed address parameters, are written into the result TextView.
 */
package com.fenlarex.kaiframework.debug.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.R.id as IdRes
import com.fenlarex.R.layout as LayoutRes
import com.fenlarex.R.string as StringRes
import com.fenlarex.kaiframework.share.entity.ShareJsParams
import com.fenlarex.kaiframework.share.entity.ShareObject
import com.fenlarex.kaiframework.share.entity.ShareViewItem
import com.fenlarex.kaiframework.share.ui.ShareDialog
import unnamed.ShareListener

class ShareActivity : BaseActivity(), ShareListener {
    private val shareTitle = "来自给到测试分享"
    private val shareContent = "爱在其中，把最好的给到员工，让员工爱上职场，让员工真正体会到'我的福利我做主'"
    private val shareLink = "http://www.demo.example"
    private val shareImageUrl = "http://images.demo.example/avatar.jpeg?imageMogr2/auto-orient/strip|imageView2/1/w/240/h/240"
    private val netImageUrl = "http://pic22.photophoto.cn/20120202/0020033089222290_b.jpg"
    private val netFileUrl = "https://files.demo.example/doc/blob/master/%E9%83%A8%E9%97%A8%E7%AE%A1%E7%90%86/%E4%BA%BA%E5%8A%9B%E8%B5%84%E6%BA%90/%E4%BA%BA%E5%8A%9B%E8%B5%84%E6%BA%90%E9%9C%80%E6%B1%82%E7%94%B3%E8%AF%B7%E8%A1%A8.doc?raw=true"
    private val localImagePath = "/storage/emulated/0/DCIM/P80126-193040.jpg"
    private val localFilePath = "/storage/emulated/0/sample.doc"
    /**
     * Starts as the web radio id, so sharing before touching the group builds web objects;
     * onShareTypeChanged overwrites it with whatever id the group reports.
     */
    private var selectedShareType = IdRes.rbWeb

    /**
     * Computed once on first access and assigned to ShareJsParams.channel before that object's
     * sharePlatformList is iterated.
     */
    private val channelLazy by lazy {
        255
    }

    private fun onShareTypeChanged(group: RadioGroup, checkedId: Int) {
        selectedShareType = checkedId
    }

    private fun onNativeShareClick(view: View) {
        showNativeShareDialog()
    }

    private fun onJsonShareClick(view: View) {
        showJsonShareDialog()
    }

    private fun onJsShareClick(host: String, view: View) {
        val nativeUri = "gatgive://page.gat/web?url=https://$host/s2/test/jsBridge/share.html"
        ConfigMessenger.push(this, nativeUri)
    }

    /**
     * Opens the same single-channel page as onSingleShareClick, over http, while onJsShareClick
     * uses https.
     */
    private fun onBookingShareClick(host: String, view: View) {
        val nativeUri = "gatgive://page.gat/web?url=http://$host/s2/test/jsBridge/share4SingleChannel.html"
        ConfigMessenger.push(this, nativeUri)
    }

    private fun onSingleShareClick(host: String, view: View) {
        val nativeUri = "gatgive://page.gat/web?url=http://$host/s2/test/jsBridge/share4SingleChannel.html"
        ConfigMessenger.push(this, nativeUri)
    }

    private fun onDebugPageClick(view: View) {
        val nativeUri = "gatgive://page.gat/web?url=http://fed.demo.example/cdn/dpaio-modules/share/debug_page"
        ConfigMessenger.push(this, nativeUri)
    }

    private fun showJsonShareDialog() {
        // Resets the result label to its bare prefix, so text from an earlier share never stays up
        // once a new dialog opens.
        findViewById<TextView>(IdRes.tvDealResult)!!.text = "分享成功结果处理:"
        val dialog = ShareDialog(this)
        dialog.setShareListener(this)
        // Type 102 is the web code from the table in showNativeShareDialog; Gson maps these keys
        // onto ShareJsParams fields, and channelExtra carries gatAddressMode.
        val jsonParam = """
            {
                "type": 102,
                "channel": 239,
                "title": "来自给到的活动",
                "desc": "把最好的给到员工，让员工爱上职场",
                "link": "http://www.demo.example",
                "imgUrl": "http://images.demo.example/avatar.jpeg?imageMogr2/auto-orient/strip|imageView2/1/w/240/h/240",
                "channelExtra": {
                    "gatAddressMode": 2
                }
            }
        """.trimIndent()
        // Hands the parsed params over whole, unlike the native path, which builds its
        // ShareViewItems itself.
        dialog.shareMultiChannel(Gson().fromJson(jsonParam, ShareJsParams::class.java))
    }

    @SuppressLint("SetTextI18n")
    override fun onShareSuccess(platform: Int, jsonParam: String) {
        val obj = JsonObject().apply {
            addProperty("platform", platform)
        }
        // platform 128 reports gat address parameters
        if (128 == platform && !TextUtils.isEmpty(jsonParam)) {
            // Gson throws on a malformed jsonParam; the empty case is skipped by the check above.
            obj.add("gatAddressParams", Gson().fromJson(jsonParam, JsonObject::class.java))
        }
        // Example: platform 128 with jsonParam {"a":1} shows
        // {"platform":128,"gatAddressParams":{"a":1}} after the prefix, while any other platform
        // shows only {"platform":N}.
        findViewById<TextView>(IdRes.tvDealResult)!!.text = "分享成功结果处理:$obj"
        ToastUtil.show(this, StringRes.string_share_complete)
    }

    override fun onShareCancel() {
        ToastUtil.show(this, StringRes.string_share_cancel)
    }

    override fun onShareError() {
        ToastUtil.show(this, StringRes.string_share_error)
    }

    fun showNativeShareDialog() {
        findViewById<TextView>(IdRes.tvDealResult)!!.text = "分享成功结果处理:"
        val params = ShareJsParams()
        params.channel = channelLazy

        val list = ArrayList<ShareViewItem>()
        // share content type: 101 text, 102 web, 103 image, 104 file
        val shareType = when (selectedShareType) {
            IdRes.rbText -> 101
            IdRes.rbWeb -> 102
            // Network and local variants share one type code and differ only in which ShareObject
            // field the loop below fills.
            IdRes.rbNetImage, IdRes.rbLocalImage -> 103
            IdRes.rbNetFile, IdRes.rbLocalFile -> 104
            else -> 102
        }
        // Builds one ShareObject per platform, all with the same content, so the dialog gets one
        // item per platform.
        for (platform in params.sharePlatformList) {
            val obj = ShareObject(type = shareType, sharePlatform = platform)
            when (selectedShareType) {
                IdRes.rbText -> {
                    obj.title = shareTitle
                    obj.content = shareContent
                }

                IdRes.rbWeb -> {
                    obj.title = shareTitle
                    obj.content = shareContent
                    obj.imageUrl = shareImageUrl
                    obj.targetUrl = shareLink
                }

                IdRes.rbNetImage -> {
                    obj.imageUrl = netImageUrl
                }

                IdRes.rbLocalImage -> {
                    obj.imageLocalPath = localImagePath
                }

                IdRes.rbNetFile -> {
                    obj.title = "$shareTitle.doc"
                    obj.targetUrl = netFileUrl
                }

                IdRes.rbLocalFile -> {
                    obj.fileLocalPath = localFilePath
                }

                else -> {
                    obj.title = shareTitle
                    obj.content = shareContent
                    obj.imageUrl = shareImageUrl
                    obj.targetUrl = shareLink
                }
            }
            list.add(ShareViewItem(this, obj))
        }
        // A new dialog is made on each click, with this activity as listener so results reach the
        // callbacks above.
        ShareDialog(this).apply {
            setShareListener(this@ShareActivity)
            showDialog(list)
        }
    }


    override fun getLayoutResourceId(): Int {
        return LayoutRes.activity_share
    }

    override fun initView() {
        super.initView()

        findViewById<RadioGroup>(IdRes.rgShareType)!!.setOnCheckedChangeListener { group, checkedId ->
            onShareTypeChanged(group, checkedId)
        }
        findViewById<Button>(IdRes.btnNativeShare)!!.setOnClickListener { view ->
            onNativeShareClick(
                view
            )
        }
        findViewById<Button>(IdRes.btnJsonShare)!!.setOnClickListener { view ->
            onJsonShareClick(
                view
            )
        }
        // All three jsBridge buttons pass the same host, which is put into the page URL unencoded.
        findViewById<Button>(IdRes.btnJS)!!.setOnClickListener { view ->
            onJsShareClick("cdn.demo.example", view)
        }
        findViewById<Button>(IdRes.btnBookingShare)!!.setOnClickListener { view ->
            onBookingShareClick("cdn.demo.example", view)
        }
        findViewById<Button>(IdRes.btnSingleShare)!!.setOnClickListener { view ->
            onSingleShareClick("cdn.demo.example", view)
        }
        findViewById<Button>(IdRes.btnCheckChanel4Share)!!.setOnClickListener { view ->
            onDebugPageClick(
                view
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideActionBar()
    }
}
