/*
 * Debug screen that wires buttons and two switches to developer tools: host and environment
 * switching, preference editing, routing and web page launches, thread timing, device checks and
 * bucket or network settings. initView registers the activity on the event bus and attaches every
 * listener, and onDestroy unregisters it, so a RouterDemoEvent reaches startRouterDemoActivity
 * only between those two calls. The cache and protocol switches share SpUtilsForDebug keys:
 * onResume restores them, and onCheckedChanged applies each change to the host switcher from
 * SwitcherProvider and saves it back. Returning from the host switch screen recomputes the
 * environment label on its button.
 */
package com.fenlarex.kaiframework.debug.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.fenlarex.jalvitro.biometric.prompt.BiometricPromptManager
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.gatui.views.dialog.GatDialog
import com.fenlarex.jalvitro.gatui.views.dialog.addDialogAction
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.DeviceUtil
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.SpUtilsForDebug
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.R.id as IdRes
import com.fenlarex.R.layout as LayoutRes
import com.fenlarex.kaiframework.debug.SwitcherProvider
import unnamed.DeviceIdManager

import kotlin.concurrent.thread

import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import org.jetbrains.anko.doAsync

import unnamed.ActivityLauncher
import unnamed.DomainConfigProvider
import unnamed.HostSwitcher
import unnamed.NetworkConfig
import unnamed.RouterDemoEvent

/**
 * 测试页面
 */
class DebugActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener, AnkoLogger {
    override fun getLayoutResourceId() = LayoutRes.activity_debug

    override fun initView() {
        super.initView()
        // This registration is undone in onDestroy, and while it holds, the RouterDemoEvent posted
        // by btn_route_chrome is delivered to startRouterDemoActivity.
        BusManager.register(this)
        // An absent sha preference yields an empty string, which is logged and shown as is.
        val sha = SpUtilsForDebug.getString(this, "gat_git_sha", "")
        info("debug" + sha)
        findViewById<TextView>(IdRes.tv_gitsha)!!.text = sha
        // The label is computed from the current domain settings and is computed again in
        // onActivityResult when the host switch screen returns.
        findViewById<Button>(IdRes.btn_dev_switch)!!.text = environmentLabel
        findViewById<Button>(IdRes.btn_dev_switch)!!.setOnClickListener {
            openHostSwitch()
        }
        findViewById<Button>(IdRes.btn_sp_edit)!!.setOnClickListener {
            openSpFileList()
        }
        findViewById<Button>(IdRes.btn_test_coroutines)!!.setOnClickListener {
            testCoroutines()
        }
        findViewById<Button>(IdRes.btn_test_thread)!!.setOnClickListener {
            testThread()
        }

        findViewById<Button>(IdRes.btnEventPointAction)!!.setOnClickListener {
            sendEventPointSessionBroadcast()
        }

        findViewById<Button>(IdRes.btnEventPointDebugLog)!!.setOnClickListener {
            pushEventPointData()
        }

        findViewById<Button>(IdRes.btn_push_registration_info)!!.setOnClickListener {
            openPushInfo()
        }

        // Both switches share this activity as their listener, and onCheckedChanged tells them
        // apart by view id.
        findViewById<SwitchCompat>(IdRes.sc_cache)!!.setOnCheckedChangeListener(this)
        findViewById<SwitchCompat>(IdRes.sc_net_protocol)!!.setOnCheckedChangeListener(this)

        findViewById<Button>(IdRes.btnProto)!!.setOnClickListener {
            handleProto(it)
        }
        findViewById<Button>(IdRes.btn_route_chrome)!!.setOnClickListener {
            BusManager.post(RouterDemoEvent())
        }
        findViewById<Button>(IdRes.btn_route_webview)!!.setOnClickListener {
            openRouteWebview()
        }
        findViewById<Button>(IdRes.btn_route_native)!!.setOnClickListener {
            openEcardsZone()
        }
        findViewById<Button>(IdRes.btn_register_device)!!.setOnClickListener {
            // Inside this lambda, this is the activity, sent as the action's payload.
            ConfigMessenger.pushAction("register_device", this)
        }
        findViewById<Button>(IdRes.btn_scan)!!.setOnClickListener {
            QRScanActivity.launch(context)
        }
        findViewById<Button>(IdRes.btnLocation)!!.setOnClickListener {
            MockLocationActivity.start(context)
        }
        findViewById<Button>(IdRes.btnDialog)!!.setOnClickListener {
            DialogTestActivity.start(context)
        }
        findViewById<Button>(IdRes.btn_share)!!.setOnClickListener {
            ActivityLauncher.startActivity(this, ShareActivity::class.java)
        }
        findViewById<Button>(IdRes.btn_export_file)!!.setOnClickListener {
            ActivityLauncher.startActivity(this, FileListActivity::class.java)
        }
        findViewById<Button>(IdRes.btnLinkedMe)!!.setOnClickListener {
            ActivityLauncher.startActivity(this, LinkedMeActivity::class.java)
        }

        findViewById<Button>(IdRes.btnPayVerify)!!.setOnClickListener {
            val domain = DebugConstants.getDomain()
            val url = "https://a.$domain/bfeverify/"
            ConfigMessenger.push(this, url)
        }
        findViewById<Button>(IdRes.btnRefreshTokenJs)!!.setOnClickListener {
            openRefreshTokenPage()
        }
        findViewById<Button>(IdRes.btnSupportFinger)!!.setOnClickListener {
            showFingerprintSupport()
        }

        findViewById<Button>(IdRes.btnBucketTimeLimit)!!.setOnClickListener {
            saveBucketTimeLimit()
        }
        findViewById<Button>(IdRes.btnNetWorkTimeOut)!!.setOnClickListener {
            clickNetWorkTimeOut()
        }
        findViewById<Button>(IdRes.btnBucketUrl)!!.setOnClickListener {
            saveBucketUrl()
        }
        findViewById<Button>(IdRes.btn_test_root)!!.setOnClickListener {
            checkDeviceRoot()
        }
        findViewById<Button>(IdRes.btn_no_title_navigation_bar)!!.setOnClickListener {
            openNavigationBarPage()
        }
        findViewById<Button>(IdRes.btnBuildInfo)!!.setOnClickListener {
            // The dialog offers only a cancel action, which dismisses it.
            showMessageDialog(DeviceUtil.getBuildInfo(this))
        }
        findViewById<Button>(IdRes.btnDeviceId)!!.setOnClickListener {
            showMessageDialog(DeviceUtil.getInstance().getDeviceId(this))
        }
        findViewById<Button>(IdRes.clearDeviceId)!!.setOnClickListener {
            DeviceIdManager.clearDeviceId()
        }
        findViewById<Button>(IdRes.btnIsEmulator)!!.setOnClickListener {
            // The toast shows 是 for an emulator and 否 otherwise.
            ToastUtil.show(this, if (DeviceUtil.isEmulator(this)) "是" else "否")
        }
    }

    /**
     * Reads the ettBucketTimeLimit field and passes its integer value to NetworkConfig without
     * scaling; empty text is ignored, and text that is not an integer makes toInt throw
     * NumberFormatException.
     */
    private fun clickNetWorkTimeOut() {
        val text =
                findViewById<EditText>(IdRes.ettBucketTimeLimit)!!.text
        if (text != null && text.isNotEmpty()) {
            NetworkConfig.setNetworkTimeOut(text.toString().toInt())
        }
    }

    /**
     * The biometric manager is built only to query hardware support for the toast; the
     * registration id action is then pushed separately with the activity as payload.
     */
    private fun showFingerprintSupport() {
        BiometricPromptManager(this)
            .run {
                ToastUtil.show(this@DebugActivity, "是否支持指纹验证${isHardwareSupported()}")
            }
        ConfigMessenger.pushAction<Any?>("self_post_registration_id", this)

    }

    private fun openRefreshTokenPage() {
        val domain = DebugConstants.getDomain()
        val url = "http://cdn.$domain/s2/test/jsBridge/refreshToken.html"
        ConfigMessenger.push(this, url)
    }

    private fun pushEventPointData() {
        ConfigMessenger.pushAction<Any?>("debug_event_point_data", this)
    }

    private fun sendEventPointSessionBroadcast() {
        // A local broadcast stays inside this app process, so only receivers registered with
        // LocalBroadcastManager for notify_event_point_session get it.
        val sessionAction = LocalBroadcastManager.getInstance(this@DebugActivity)
        sessionAction.sendBroadcast(Intent("notify_event_point_session"))
    }

    private fun openPushInfo() {
        AiRouteHub.getInstance()
            .build("/debug/push_info")
            .navigate(this)
    }

    override fun onResume() {
        super.onResume()
        // Both keys default to true when never saved. When a stored value differs from the
        // switch's current state, setting isChecked fires onCheckedChanged, which applies the
        // value to the host switcher and the status text.
        val isCacheStatus = SpUtilsForDebug.getBoolean(this, "is_cache_status", true)
        val isHttpsProtocol = SpUtilsForDebug.getBoolean(this, "is_https_protocol", true)
        findViewById<SwitchCompat>(IdRes.sc_cache)!!.isChecked = isCacheStatus
        findViewById<SwitchCompat>(IdRes.sc_net_protocol)!!.isChecked = isHttpsProtocol
    }

    private fun openHostSwitch() {
        // Request code 100 is the one onActivityResult matches to refresh the environment label.
        ActivityLauncher.startActivityForResult(this, HostSwitchActivity::class.java, REQ_CODE_SWITCH_HOST)
    }

    /**
     * A custom domain takes priority and is returned alone. Otherwise the label combines
     * environment and capture mode, so a COM environment without capture mode gives
     * "COM环境(非抓包模式)".
     */
    private val environmentLabel: String
        get() {
            /**
             * 以域名为优先
             */
            if (DomainConfigProvider.hasCustomDomain(context)) {
                return DomainConfigProvider.getCustomDomain(context)
            }
            val stringBuffer = StringBuffer()
            val isComEnvironment = DomainConfigProvider.isComEnvironment(context)
            if (isComEnvironment) {
                stringBuffer.append("COM环境")
            } else {
                stringBuffer.append("CC环境")
            }
            if (DomainConfigProvider.isCaptureMode(context)) {
                stringBuffer.append("(抓包模式)")
            } else {
                stringBuffer.append("(非抓包模式)")
            }
            return stringBuffer.toString()
        }

    private fun openSpFileList() {
        ActivityLauncher.startActivity(this, SpFileListActivity::class.java)
    }

    /**
     * 测试多线程
     */
    private fun testThread() {
        val start = System.currentTimeMillis()
        LogUtil.d("threadTest")
        // doAsync only hands runThreads to a background thread, so the elapsed time logged next
        // measures dispatch, not the threads' work.
        doAsync { runThreads() }
        LogUtil.d("threadTest=" + (System.currentTimeMillis() - start))
    }

    /**
     * Starts getThreadCount threads, each sleeping 10 ms and then logging its id. It returns only
     * after joining all of them, so on the calling thread it blocks until the last one finishes.
     */
    fun runThreads() {
        val start = System.currentTimeMillis()
        val threadCount = DebugConstants.getThreadCount()
        val threadList = ArrayList<Thread>(threadCount)
        val task: () -> Unit = {
            Thread.sleep(10)
            LogUtil.d(".=" + Thread.currentThread().id)
        }
        for (i in 0 until threadCount) {
            // thread() starts the new thread immediately by default.
            val joinedThread = thread(block = task)
            threadList += joinedThread
        }
        for (i in threadList) {
            i.join()
        }
    }

    /**
     * 测试协程
     */
    private fun testCoroutines() {
        var start = System.currentTimeMillis()
        LogUtil.d("coroutinesTest")
        LogUtil.d("coroutinesTest=" + (System.currentTimeMillis() - start))
    }

    private fun openRouteWebview() {
        ConfigMessenger.push(this, "http://fed.host.example/h5/app-schema.html", null)
    }

    private fun openEcardsZone() {
        ConfigMessenger.push(
            this,
            "main.home.ecards_zone",
            null
        )
    }

    @Subscribe
    fun startRouterDemoActivity(event: RouterDemoEvent) {
        // The same page is also opened through ConfigMessenger by openRouteWebview; here it goes
        // through the system instead.
        val uri = Uri.parse("http://fed.host.example/h5/app-schema.html")
        /* 使用隐式intent **/
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Whichever installed app handles ACTION_VIEW for http URIs opens the page; if none does,
        // startActivity throws ActivityNotFoundException.
        startActivity(intent)
    }

    private fun handleProto(view: View) {
    }

    /**
     * A null switcher skips only the switcher update, while the status text and preference are
     * still written.
     */
    private fun updateCacheStatus(q: HostSwitcher?, isChecked: Boolean) {
        q?.setCacheEnabled(isChecked)
        findViewById<TextView>(IdRes.tv_cache_status)!!.text =
            "当前状态:" + if (isChecked) "打开" else "关闭"
        // The stored value is read back from the switch itself rather than from the isChecked
        // argument.
        SpUtilsForDebug.putBoolean(this, "is_cache_status", findViewById<SwitchCompat>(IdRes.sc_cache)!!.isChecked)
    }

    private fun updateNetProtocol(q: HostSwitcher?, isChecked: Boolean) {
        // A checked switch selects "https" and an unchecked one selects "http", matching the
        // is_https_protocol preference.
        q?.setProtocol(if (isChecked) "https" else "http")
        findViewById<TextView>(IdRes.tv_net_protocol_status)!!.text =
            "当前状态:" + if (isChecked) "https" else "http"
        SpUtilsForDebug.putBoolean(
            this,
            "is_https_protocol",
            findViewById<SwitchCompat>(IdRes.sc_net_protocol)!!.isChecked
        )
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val id = buttonView.id
        // The host switcher is fetched on every change and may be null, which both update methods
        // tolerate.
        @Suppress("NAME_SHADOWING") val q = SwitcherProvider.getHostSwitcher()
        if (id == IdRes.sc_cache) {
            updateCacheStatus(q, isChecked)
        } else if (id == IdRes.sc_net_protocol) {
            updateNetProtocol(q, isChecked)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code refreshes the label, including a cancelled host switch.
        when (requestCode) {
            REQ_CODE_SWITCH_HOST -> {
                findViewById<Button>(IdRes.btn_dev_switch)!!.text = environmentLabel
            }
        }
    }

    private fun saveBucketUrl() {
        // Empty text is passed through as an empty URL, with no check.
        val url = findViewById<EditText>(IdRes.ettBucketUrl)!!.text.toString()
        ConfigMessenger.pushAction<Any?>("self_action_set_bucket_url", url)
    }

    private fun saveBucketTimeLimit() {
        val timeStr = findViewById<EditText>(IdRes.ettBucketTimeLimit)!!.text.toString()
        if (timeStr.isEmpty()) {
            return
        }

        // Text that is not a whole number makes toLong throw NumberFormatException.
        val time = timeStr.toLong()
        ConfigMessenger.pushAction<Any?>(
            "self_action_set_bucket_time_limit",
            if (time > 1) time * 1000 else 1000L
        )
    }

    private fun checkDeviceRoot() {
        ConfigMessenger.pushAction<Any?>("check_device_is_root", this)
    }

    private fun openNavigationBarPage() {
        // The custom-scheme page link carries the target URL with hide_bar=true in its query.
        ConfigMessenger.push(
            context, "gatgive://page.gat/web?" +
                    "url=https://c.host.example/bfeverify/navigation/1?hide_bar=true"
        )
    }

    private fun showMessageDialog(message: String) {
        // The name builder actually holds the dialog created by create().
        val builder = GatDialog.MessageDialogBuilder(this)
            .setMessage(message).apply {
                addDialogAction("取消") { dialog, _ ->
                    dialog.dismiss()
                }
            }.create()

        builder.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregister(this)
    }

    override fun getHeadTitle() = "Debug模块(Kotlin)"

    companion object {
        /**
         * This request code is matched only in onActivityResult.
         */
        private const val REQ_CODE_SWITCH_HOST = 100
    }
}
