/*
 * Runs one share request end to end. launch stores the ShareObject under key_share_obj, and
 * onCreate reads it back and hands it to a SharePresenter. onActivityResult then turns the reply
 * into a call on the listener that ShareLauncher keeps. The reply carries key_share_result, set to
 * 201, 202 or 203 by BaseHelperActivity, plus an optional key_share_success_param string. Most
 * exits close the activity through onBackPressed.
 */
package com.fenlarex.kaiframework.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenlarex.jalvitro.common.helper.LoadingView
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.kaiframework.share.entity.ShareObject
import org.json.JSONObject
import unnamed.BaseContextHelper
import unnamed.SharePresenter

class ShareDelegateActivity : Activity() {

    private var shareObject: ShareObject? = null

    private var loadingView: LoadingView? = null

    private var presenter: SharePresenter? = null

    /**
     * Lets the first onResume, which follows onCreate, pass. Any later resume means the user came
     * back here, and onResume then finishes.
     */
    private var firstResume = true

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(BaseContextHelper.instance.wrap(newBase))
    }

    /**
     * A reply is used only when its request code equals the share's platform code, so whoever
     * starts the platform activity must pass sharePlatform as the request code. A missing intent,
     * missing extras or a mismatch just closes without notifying the listener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            onBackPressed()
            return
        }
        if (data.getExtras() == null) {
            onBackPressed()
            return
        }

        shareObject?.let {
            if (requestCode != it.sharePlatform) {
                onBackPressed()
                return
            }

            val result = data.getIntExtra("key_share_result", 0)
            val successParamStr = data.getStringExtra("key_share_success_param")
            var msg = ""
            // For platform 128 a param "abc" becomes {"gatAddressParams":"abc"}. Other platforms
            // pass the raw string, and a null or empty param leaves msg empty.
            if (successParamStr != null && successParamStr.isNotEmpty()) {
                msg = successParamStr
                // platform 128 (address) gets its param wrapped into a JSON object
                if (it.sharePlatform == 128) {
                    val msgObj = JSONObject()
                    try {
                        msgObj.putOpt("gatAddressParams", successParamStr)
                    } catch (ignored: Exception) {
                        // ignored
                    }
                    msg = msgObj.toString()
                }
            }

            // 201: ready, 202: result with param, 203: error
            when (result) {
                201 -> ShareLauncher.listener?.onReady()
                202 -> ShareLauncher.listener
                    ?.onMessage(it.sharePlatform, msg!!)
                203 -> ShareLauncher.listener?.onClose()
            }
        }
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_delegate)
        loadingView = findViewById(R.id.loading)

        val intent = intent
        if (intent != null && intent.extras != null) {
            setIntent(intent)
            shareObject = intent.getParcelableExtra("key_share_obj")
        }

        if (shareObject == null) {
            LogUtil.d("mShareObject == null")
            ShareLauncher.listener?.onClose()
            onBackPressed()
            return

        }
        // The presenter gets the loading view and is kept in a field so onDestroy can cancel a
        // share that is still running.
        presenter = SharePresenter(this, shareObject!!, loadingView)
        presenter!!.share()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.cancelShare()

    }

    /**
     * Replaces the held ShareObject but starts no new share; a later onActivityResult compares its
     * request code against this object.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.extras != null) {
            setIntent(intent)
            shareObject = intent.getParcelableExtra("key_share_obj")
        }
    }

    /**
     * Android delivers onActivityResult before onResume, so a reply is handled before this
     * finishes the activity.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            return
        }
        finish()
    }

    companion object {

        /**
         * ShareLauncher.launch calls this after storing the listener; calling it directly keeps
         * whatever listener was set last.
         */
        fun launch(ctx: Context, shareObject: ShareObject) {
            val intent = Intent(ctx, ShareDelegateActivity::class.java)
            intent.putExtra("key_share_obj", shareObject)
            ctx.startActivity(intent)
        }
    }


}
