/*
 * Base for the activities that perform one platform share. onCreate reads the ShareObject from
 * key_share_obj, builds the subclass's helper, registers itself as its listener and calls
 * dispatch. The helper's callbacks become one of three replies under key_share_result: 201 on
 * success, 202 with key_share_success_param, and 203 on error or cancel. ShareDelegateActivity
 * maps these replies onto its listener, and createIntent builds the start intent with the same
 * key.
 */
package com.fenlarex.kaiframework.share.platfrom

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.kaiframework.share.entity.ShareObject

@Suppress("unused")
abstract class BaseHelperActivity<T : ShareHelper> : Activity(),
    ShareHelper.ShareListener {

    private var firstResume = true
    protected var shareObject: ShareObject? = null

    protected var helper: T? = null


    companion object {

        fun createIntent(
            activity: Activity,
            shareObject: ShareObject,
            cls: Class<*>
        ): Intent {
            val intent = Intent(activity, cls)
            intent.putExtra("key_share_obj", shareObject)

            return intent
        }
    }

    override fun onSuccess() {
        finishWithSuccess()
    }

    override fun onError() {
        LogUtil.e("share error ,统一处理错误回调")
        finishWithError()
    }

    override fun onJsonResult(jsonParam: String) {
        finishWithJson(jsonParam)
    }

    protected abstract fun createHelper(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent != null && intent.extras != null) {
            setIntent(intent)
            shareObject = intent.getParcelableExtra("key_share_obj")
        }

        if (shareObject == null) {
            LogUtil.e("share error , mShareObject is null")
            finishWithError()
        }

        helper = createHelper()
        // The listener must be set before dispatch, because dispatch may report a failed check at
        // once.
        helper?.setListener(this)
        helper?.dispatch()
    }

    /**
     * A second resume means the user came back without any callback having finished this activity.
     * Finishing then sets no result, so the delegate receives null data and closes without
     * notifying its listener.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            return
        }
        finish()
    }

    protected fun finishWithSuccess() {
        val intent = Intent()
        intent.putExtra("key_share_result", 201)
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    /**
     * The JSON string is passed through unchanged; the delegate wraps it only for platform 128.
     */
    protected fun finishWithJson(jsonParam: String) {
        val intent = Intent()
        intent.putExtra("key_share_result", 202)
        intent.putExtra("key_share_success_param", jsonParam)
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    protected fun finishWithError() {
        val intent = Intent()
        intent.putExtra("key_share_result", 203)
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    /**
     * A cancel by the user reports 203 like an error: the caller only hears that the share closed.
     */
    protected fun finishWithCancel() {
        finishWithError()
    }
}
