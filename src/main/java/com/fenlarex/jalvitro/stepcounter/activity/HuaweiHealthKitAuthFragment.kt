/*
 * Runs the same Huawei ID sign-in and Health Kit step-read authorization flow as a DialogFragment,
 * using HuaweiAuthHelper for the permission query. onAttach stores the host activity, and
 * onCreate, signIn and checkOrAuthorizeHealth depend on it. onCreate installs a fragment callback
 * that dismisses the dialog and forwards each result to AuthorizationCallbackHolder. Request codes
 * 1002 (sign-in page) and 1003 (Huawei Health) come back through onActivityResult. The fragment is
 * dismissed rather than finishing its host.
 */
package com.fenlarex.jalvitro.stepcounter.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.fenlarex.jalvitro.stepcounter.callback.OnAuthorizationCallback
import com.fenlarex.jalvitro.stepcounter.exception.NotInstallHealthAppException
import com.fenlarex.jalvitro.stepcounter.helper.HuaweiAuthHelper
import com.fenlarex.jalvitro.utils.LogUtil
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.api.entity.auth.Scope
import com.huawei.hms.support.hwid.HuaweiIdAuthAPIManager
import com.huawei.hms.support.hwid.HuaweiIdAuthManager
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper

import unnamed.AuthorizationCallbackHolder

class HuaweiHealthKitAuthFragment : DialogFragment() {

    private var callback: OnAuthorizationCallback? = null
    private lateinit var authHelper: HuaweiAuthHelper
    private var activity: Activity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder callback is looked up when each event fires, not when the fragment is
        // created, and the dialog is dismissed before it is notified.
        callback = object : OnAuthorizationCallback {
            override fun onAuthSuccess() {
                dismiss()
                val callback = AuthorizationCallbackHolder.getCallback()
                callback?.onAuthSuccess()
            }

            override fun onAuthFailed(throwable: Throwable?) {
                dismiss()
                val callback = AuthorizationCallbackHolder.getCallback()
                callback?.onAuthFailed(throwable)
            }
        }
        // An existing helper is kept, and a new one is created only when none is set yet.
        if (!this::authHelper.isInitialized)
            // activity!! relies on onAttach, which Android calls before onCreate.
            authHelper = HuaweiAuthHelper(activity!!)
        signIn()
    }

    /**
     * Signs in with the Huawei ID, silently first and through the sign-in page if that fails.
     */
    private fun signIn() {
        LogUtil.i(TAG, "begin sign in")
        val scopeList = mutableListOf<Scope>().apply {
            //读取步数
            add(Scope("https://www.huawei.com/healthkit/step.read"))
        }
        val hiHealthOptions = HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            .setIdToken()
            .setAccessToken()
            .setScopeList(scopeList)
            .createParams()
        val mAuthManager = HuaweiIdAuthManager.getService(activity, hiHealthOptions)
        mAuthManager.silentSignIn()
            .addOnSuccessListener {
                //授权成功后，然后去获取步数
                LogUtil.i(HuaweiHealthKitAuthFragment.TAG, "silentSignIn success")
                checkOrAuthorizeHealth()
            }
            .addOnFailureListener { e ->
                if (e is ApiException) {
                    LogUtil.i(HuaweiHealthKitAuthFragment.TAG, "sign failed status:" + e.statusCode)
                    LogUtil.i(HuaweiHealthKitAuthFragment.TAG, "begin sign in by intent")
                    startActivityForResult(mAuthManager.signInIntent, 1002)
                } else {
                    notifyAuthFailed(Exception("SignIn Failed"))
                }
            }
    }

    /**
     * Check or apply for HUAWEI Health Kit permission.
     */
    private fun checkOrAuthorizeHealth() {
        LogUtil.d(HuaweiHealthKitAuthFragment.TAG, "begin  to checkOrAuthorizeHealth")
        // Any failure from the helper is treated as not granted, whatever the throwable is, and
        // leads to opening Huawei Health.
        authHelper.queryHealthAuthorization(object : OnAuthorizationCallback {
            override fun onAuthSuccess() {
                notifyAuthSuccess()
            }

            override fun onAuthFailed(throwable: Throwable?) {
                // Go to HUAWEI Health to grant the data reading permission.
                val uri = Uri.parse("huaweischeme://healthapp/achievement?module=kit")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Check whether you can ask HUAWEI Health to display the implicitly listed authorization page. The function to directly invoke another app's activity is same as that in Android.
                if (intent.resolveActivity(activity!!.packageManager) != null) {
                    // Because the fragment starts the activity, the result is delivered to this
                    // fragment's onActivityResult.
                    startActivityForResult(intent, 1003)
                } else {
                    notifyAuthFailed(NotInstallHealthAppException())
                }

            }
        })
    }


    /**
     * A missing result and an unsuccessful status both end with the same "SignIn Failed" message,
     * and the status code is not passed on.
     */
    private fun handleSignInResult(requestCode: Int, data: Intent?) {
        if (requestCode != 1002)
            return
        val authHuaweiIdTask = HuaweiIdAuthAPIManager.HuaweiIdAuthAPIService.parseHuaweiIdFromIntent(data)
        if (authHuaweiIdTask != null) {
            LogUtil.d(HuaweiHealthKitAuthFragment.TAG, "handleSignInResult status = " + authHuaweiIdTask.status + ", result = " + authHuaweiIdTask.isSuccess)
            if (authHuaweiIdTask.isSuccess) {
                LogUtil.d(HuaweiHealthKitAuthFragment.TAG, "sign in is success")
                LogUtil.d(HuaweiHealthKitAuthFragment.TAG, "sign in is success authResult" + HuaweiIdAuthAPIManager.HuaweiIdAuthAPIService.parseHuaweiIdFromIntent(data))
                checkOrAuthorizeHealth()
            } else {
                notifyAuthFailed(Exception("SignIn Failed"))
            }
        } else {
            notifyAuthFailed(Exception("SignIn Failed"))
        }
    }

    /**
     * callback is assigned in onCreate, so the null check only matters for calls made before that.
     */
    private fun notifyAuthSuccess() {
        if (callback != null) {
            callback?.onAuthSuccess()
        }
    }


    private fun notifyAuthFailed(exception: Exception) {
        if (callback != null) {
            callback?.onAuthFailed(exception)
        }
    }

    private fun handleHealthAppResult(requestCode: Int) {
        if (requestCode != 1003) return
        // The second query is given the fragment callback directly, so a denial now dismisses the
        // dialog and reports failure instead of reopening Health.
        authHelper.queryHealthAuthorization(callback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleSignInResult(requestCode, data)
        handleHealthAppResult(requestCode)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast assumes the host context is an Activity and throws a ClassCastException if it
        // is not.
        activity = context as Activity
    }

    companion object {

        private const val TAG = "HealthKitAuthClient"


        /**
         * Attaches an empty arguments bundle, so no state is passed to the fragment.
         */
        @JvmStatic
        fun newInstance(): HuaweiHealthKitAuthFragment {
            val args = Bundle()
            val fragment = HuaweiHealthKitAuthFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
