/*
 * Hosts one WebFragment inside a container that the subclass supplies, and lets other components
 * drive it through local broadcasts. handleIntent reads the URL and the immersive and nav-bar
 * extras. initView builds the fragment from those values and attaches it. The receiver is
 * registered in onCreate and unregistered in onDestroy, and it routes incoming actions to page
 * loads, finishing, back navigation or a JS call. Back presses and the go-back action both pass
 * through withWebFragment, so they act only while the fragment is attached.
 */
package com.fenlarex.common.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.WindowManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.common.web.ui.WebFragment
import unnamed.ImmersiveHelper
import unnamed.UrlOverrideInterceptor
import unnamed.WebPageHost
import unnamed.WebViewLifecycleListener

abstract class BaseWebActivity : BaseActivity(), WebPageHost, WebViewLifecycleListener {

    companion object {

        /**
         * Only the url extra is set, so handleIntent reads isHideNavBar and isImmersive as false
         * unless the URL itself carries is_immersive.
         */
        fun startWebActivity(context: Context, url: String, cls: Class<*>) {
            val intent = Intent(context, cls)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

        /**
         * Like the other send helpers, this reaches every BaseWebActivity whose receiver is
         * registered at that moment. Each instance registers the same actions with the app-wide
         * LocalBroadcastManager.
         */
        fun sendPushNewPage(context: Context, pageUrl: String) {
            val intent = Intent()
            intent.action = BaseWebActivity.ACTION_PUSH_NEW_PAGE
            intent.putExtra(BaseWebActivity.EXTRA_NEW_PAGE_URL, pageUrl)
            val lbm = LocalBroadcastManager.getInstance(context)
            lbm.sendBroadcast(intent)
        }


        fun sendOpenFingerprintDialog(context: Context) {
            val intent = Intent()
            intent.action = BaseWebActivity.ACTION_OPEN_FINGERPRINT_DIALOG
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        fun sendFinishPage(context: Context) {
            val intent = Intent()
            intent.action = BaseWebActivity.ACTION_FINISH_PAGE
            val lbm = LocalBroadcastManager.getInstance(context)
            lbm.sendBroadcast(intent)
        }

        fun sendGoBack(context: Context) {
            val intent = Intent()
            intent.action = BaseWebActivity.ACTION_GO_BACK
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        /**
         * A null jsonString leaves the extra unset, so the receiver calls the JS function with an
         * empty argument list instead of one string.
         */
        fun sendNotifyCallMethod(context: Context, jsonString: String?) {
            val intent = Intent()
            intent.action = BaseWebActivity.ACTION_NOTIFY_CALL_METHOD
            if (jsonString != null) {
                intent.putExtra(BaseWebActivity.EXTRA_NOTIFY_CALL_METHOD, jsonString)
            }
            val lbm = LocalBroadcastManager.getInstance(context)
            lbm.sendBroadcast(intent)
        }

        /**
         * These action strings must match those added in registerBroadcastReceiver; an action
         * missing from the filter never reaches the receiver.
         */
        const val ACTION_PUSH_NEW_PAGE = "ACTION_PUSH_NEW_PAGE"
        const val EXTRA_NEW_PAGE_URL = "extra.new.page.url"

        const val ACTION_OPEN_FINGERPRINT_DIALOG = "ACTION_OPEN_FINGERPRINT_DIALOG"

        const val ACTION_FINISH_PAGE = "ACTION_FINISH_PAGE"

        const val ACTION_NOTIFY_CALL_METHOD = "action_notify_call_method"

        const val EXTRA_NOTIFY_CALL_METHOD = "extra_notify_call_method"

        const val ACTION_GO_BACK = "ACTION_GO_BACK"
    }

    var webFragment: WebFragment? = null
    var pageUrl: String? = null
    var hideNavBar: Boolean = false

    // Activity.isImmersive()/setImmersive() (API 18) have these JVM names: the flag's accessors take others.
    @get:JvmName("isImmersivePage") @set:JvmName("setImmersivePage")
    var isImmersive: Boolean = false

    var isImmersiveQuery: Boolean = false

    /**
     * Local broadcasts are delivered on the main thread. Each branch reads its own extra and skips
     * the work when that extra is missing, rather than failing.
     */
    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BaseWebActivity.ACTION_PUSH_NEW_PAGE -> intent.getStringExtra(BaseWebActivity.EXTRA_NEW_PAGE_URL)?.let {
                    pushNewPageUrl(it)
                }

                BaseWebActivity.ACTION_OPEN_FINGERPRINT_DIALOG -> {
                    ConfigMessenger.pushAction("self_action_open_fingerprint_dialog", this@BaseWebActivity.context)
                }

                BaseWebActivity.ACTION_FINISH_PAGE -> handleFinishPage()


                BaseWebActivity.ACTION_NOTIFY_CALL_METHOD -> {
                    val jsonString =
                        intent.getStringExtra(BaseWebActivity.EXTRA_NOTIFY_CALL_METHOD)
                    // The call is dropped when no fragment is attached, because there is no page
                    // to run the callback in.
                    if (!isActive()) {
                        return
                    }

                    // For example, jsonString {"a":1} yields a one-element array holding that
                    // string, while null yields an empty array.
                    val args = jsonString?.let { arrayOf<Any>(it) } ?: arrayOf()
                    webFragment?.callJs("onNativeAlipayChooseInvoice", args)
                }

                BaseWebActivity.ACTION_GO_BACK -> goBack()

                else -> { // Do nothing

                }
            }
        }
    }

    /**
     * RESULT_OK is set on every path that reaches finish, including the finish broadcast and
     * direct calls from subclasses.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    fun goBack() {
        withWebFragment {
            it.goBackOrFinish()
        }
    }

    abstract fun getContainerId(): Int

    override fun handleIntent(intent: Intent) {
        pageUrl = intent.getStringExtra("url")
        hideNavBar = intent.getBooleanExtra("isHideNavBar", false)
        isImmersive = intent.getBooleanExtra("isImmersive", false)
        val uri = Uri.parse(pageUrl)
        if (uri != null && uri.getBooleanQueryParameter("is_immersive", false)) {
            isImmersiveQuery = true
            hideNavBar = true
            isImmersive = true
        }
    }

    abstract fun getFragmentConfig(): UrlOverrideInterceptor?


    override fun immersive() {
        // Immersive mode requested by the URL uses ImmersiveHelper for both the window and the
        // layout. Otherwise the base class's own immersive handling applies.
        if (isImmersiveQuery) {
            ImmersiveHelper.applyImmersive(this)
            ImmersiveHelper.applyImmersiveLayout(this)
        } else {
            super.immersive()
        }
    }

    /**
     * handleIntent must run first, because pageUrl and isImmersiveQuery feed
     * WebFragment.newInstance. Each call replaces whatever occupies the container with a new
     * fragment and stores it in webFragment.
     */
    override fun initView() {
        hideActionBar()
        webFragment = WebFragment.newInstance(pageUrl, isNavBarHidden(), urlRequestImmersive = isImmersiveQuery)
        getFragmentConfig()?.let {
            webFragment?.setUrlInterceptor(it)
        }

        supportFragmentManager.beginTransaction().let {
            it.replace(getContainerId(), webFragment!!)
            it.commit()
        }
    }

    override fun isActive(): Boolean {
        return webFragment != null && webFragment!!.isAdded
    }

    /**
     * Full screen needs both flags. is_immersive in the URL sets both at once, while the extras
     * can set them separately.
     */
    override fun isFullScreen(): Boolean {
        return isImmersive && hideNavBar
    }

    override fun isSetImmersive(): Boolean {
        return isImmersive
    }

    /**
     * Copies webFragment to a local so the attached check and the block see the same instance.
     * Returns the block's result, or null without running the block when no fragment is attached.
     */
    fun withWebFragment(block: (f: WebFragment) -> Any?): Any? {
        val fragment = webFragment
        return if (fragment != null && fragment.isAdded) {
            return block(fragment)
        } else {
            null
        }
    }

    /**
     * Passed to WebFragment at creation. Overriding it changes only the fragment's nav bar, while
     * isFullScreen still reads hideNavBar.
     */
    open fun isNavBarHidden(): Boolean = hideNavBar

    open fun handleFinishPage() = finish()

    /**
     * After logging, an empty URL or a detached fragment is ignored without any error.
     */
    fun pushNewPageUrl(requestUrl: String) {
        LogUtil.d("pushNewPageUrl: $requestUrl")
        if (!TextUtils.isEmpty(requestUrl)) {
            requestUrl.let {
                webFragment?.takeIf { it.isAdded }?.loadRequestUrl(it)
            }
        }
    }

    fun registerBroadcastReceiver() {
        val filter = IntentFilter()
        filter.addAction(ACTION_OPEN_FINGERPRINT_DIALOG)
        filter.addAction(ACTION_PUSH_NEW_PAGE)
        filter.addAction(ACTION_FINISH_PAGE)
        filter.addAction(ACTION_NOTIFY_CALL_METHOD)
        filter.addAction(ACTION_GO_BACK)
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, filter)
    }

    fun unregisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver)
    }

    /**
     * Landscape switches to FLAG_FULLSCREEN and portrait to FLAG_FORCE_NOT_FULLSCREEN. Clearing
     * the opposing flag first keeps the two from being set together, and other orientation values
     * leave the flags unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }
    }

    /**
     * The receiver is registered once per instance here and removed in onDestroy. The flag is
     * added before super.onCreate, so the window has it from creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        super.onCreate(savedInstanceState)
        registerBroadcastReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterBroadcastReceiver()
    }

    /**
     * The back key is always consumed, even when no fragment is attached and goBack therefore does
     * nothing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
