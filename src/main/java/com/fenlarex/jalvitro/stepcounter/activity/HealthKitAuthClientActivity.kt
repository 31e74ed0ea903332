/*
 * Signs in with a Huawei ID for step reading, makes sure Huawei Health has granted Health Kit read
 * access, and reports the outcome to the callback taken from AuthorizationCallbackHolder. onCreate
 * fetches that callback, starts signIn and builds the SettingController. signIn tries a silent
 * sign-in first and falls back to the sign-in page under request code 1002. checkOrAuthorizeHealth
 * then asks whether Health has granted access and, if not, opens Huawei Health under request code
 * 1003; onActivityResult hands each code to its handler. Results reach the callback through
 * finishWithSuccess or finishWithError, which then close the activity.
 */
package com.fenlarex.jalvitro.stepcounter.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.fenlarex.jalvitro.stepcounter.callback.OnAuthorizationCallback
import com.fenlarex.jalvitro.stepcounter.exception.NoDataException
import com.fenlarex.jalvitro.stepcounter.exception.NotInstallHealthAppException
import com.huawei.hms.common.ApiException
import com.huawei.hms.hihealth.HiHealthOptions
import com.huawei.hms.hihealth.HuaweiHiHealth
import com.huawei.hms.hihealth.SettingController
import com.huawei.hms.support.api.entity.auth.Scope
import com.huawei.hms.support.hwid.HuaweiIdAuthAPIManager
import com.huawei.hms.support.hwid.HuaweiIdAuthManager
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper

import unnamed.AuthorizationCallbackHolder

class HealthKitAuthClientActivity : AppCompatActivity() {

    private var context: Context? = null
    private lateinit var settingController: SettingController
    private var callback: OnAuthorizationCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is read once here, and both finish methods call it with ?., so a null
        // holder value means outcomes are dropped and the activity just finishes.
        callback = AuthorizationCallbackHolder.getCallback()
        initView()
        // settingController is lateinit and is read by checkOrAuthorizeHealth and
        // queryHealthAuthorization, so it must be assigned before either of them runs.
        initSettingController()
    }

    private fun initView() {
        //授权登录
        signIn()
    }

    /**
     * Signs in with the Huawei ID, silently first and through the sign-in page if that fails.
     */
    private fun signIn() {
        Log.i(TAG, "begin sign in")
        val scopeList = mutableListOf<Scope>().apply {
            //读取步数
            add(Scope("https://www.huawei.com/healthkit/step.read"))
        }
        // Asks for an ID token and an access token together with the step-read scope, and uses the
        // default auth parameters as the base.
        val hiHealthOptions = HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            .setIdToken()
            .setAccessToken()
            .setScopeList(scopeList)
            .createParams()
        val mAuthManager = HuaweiIdAuthManager.getService(applicationContext, hiHealthOptions)
        // Success goes straight to the Health permission check. An ApiException failure opens the
        // interactive sign-in page, whose result comes back through onActivityResult with code
        // 1002.
        mAuthManager.silentSignIn()
            .addOnSuccessListener {
                //授权成功后，然后去获取步数
                Log.i(TAG, "silentSignIn success")
                checkOrAuthorizeHealth()
            }
            .addOnFailureListener { e ->
                if (e is ApiException) {
                    Log.i(TAG, "sign failed status:" + e.statusCode)
                    Log.i(TAG, "begin sign in by intent")
                    startActivityForResult(mAuthManager.signInIntent, 1002)
                }
            }
    }

    /**
     * Check or apply for HUAWEI Health Kit permission.
     */
    private fun checkOrAuthorizeHealth() {
        Log.d(TAG, "begint to checkOrAuthorizeHealth")
        val task = settingController.healthAppAuthorization
        task.addOnSuccessListener { result ->
            Log.i(
                TAG,
                "checkOrAuthorizeHealth get result success"
            )
            // The comparison with true treats both false and null as not granted.
            if (true == result) {
                // If HUAWEI Health has the data reading permission, the authorization succeeds directly.
                finishWithSuccess()
            } else {
                // Go to HUAWEI Health to grant the data reading permission.
                val uri =
                    Uri.parse("huaweischeme://healthapp/achievement?module=kit")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Check whether you can ask HUAWEI Health to display the implicitly listed authorization page. The function to directly invoke another app's activity is same as that in Android.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivityForResult(intent, 1003)
                } else {
                    finishWithError(NotInstallHealthAppException())
                }
            }
        }.addOnFailureListener { e ->
            if (e != null) {
                Log.i(
                    TAG,
                    "checkOrAuthorizeHealth has exception"
                )
                finishWithError(e)
            }
        }
    }

    /**
     * To determine permission application result.
     */
    private fun queryHealthAuthorization() {
        Log.d(TAG, "begint to queryHealthAuthorization")
        // This runs after returning from Huawei Health. Unlike checkOrAuthorizeHealth, a false
        // result ends with NoDataException rather than opening Health again.
        val task = settingController.healthAppAuthorization
        task.addOnSuccessListener { result ->
            Log.i(TAG, "queryHealthAuthorization result is${result!!}")
            if (true == result) {
                finishWithSuccess()
            } else {
                finishWithError(NoDataException())
            }
        }.addOnFailureListener { e ->
            if (e != null) {
                Log.i(
                    TAG,
                    "queryHealthAuthorization has exception"
                )
                finishWithError(e)

            }
        }
    }

    private fun handleSignInResult(requestCode: Int, data: Intent?) {
        // Both handlers receive every result, and each one acts only on its own request code.
        if (requestCode != 1002) return
        val authHuaweiIdTask = HuaweiIdAuthAPIManager.HuaweiIdAuthAPIService.parseHuaweiIdFromIntent(data)
        // If the intent cannot be parsed, the elvis branch returns the Unit from finishWithError,
        // so a generic exception is reported and nothing below runs.
        val huaweiIdAuthResult = authHuaweiIdTask ?: return finishWithError(Exception("no sign-in result"))
        Log.d(
            TAG,
            "handleSignInResult status = " + huaweiIdAuthResult.status + ", result = " + huaweiIdAuthResult.isSuccess
        )
        // check result status
        if (huaweiIdAuthResult.isSuccess) {
            Log.d(TAG, "sign in is success")
            Log.d(
                TAG,
                "sign in is success authResult" + HuaweiIdAuthAPIManager.HuaweiIdAuthAPIService.parseHuaweiIdFromIntent(
                    data
                )
            )
            checkOrAuthorizeHealth()
        } else {
            // The failed sign-in status is wrapped in an ApiException so the caller can inspect
            // it.
            finishWithError(ApiException(huaweiIdAuthResult.status))
        }
    }

    private fun handleHealthAppResult(requestCode: Int) {
        if (requestCode != 1003) return
        queryHealthAuthorization()
    }

    /**
     * resultCode is not consulted. The handlers judge the outcome from the returned data or from a
     * fresh authorization query.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleSignInResult(requestCode, data)
        handleHealthAppResult(requestCode)
    }


    /**
     * Instantiate SettingController.
     */
    private fun initSettingController() {
        context = this
        Log.i(TAG, "HiHealthKitClient connect to service")
        val hiHealthOptions = HiHealthOptions.builder().build()
        // Pairs the SettingController with the extended Huawei ID auth result for default
        // HiHealthOptions.
        val signInHuaweiId = HuaweiIdAuthManager.getExtendedAuthResult(hiHealthOptions)
        settingController = HuaweiHiHealth.getSettingController(context!!, signInHuaweiId)
    }

    private fun finishWithSuccess() {
        callback?.onAuthSuccess()
        finish()
    }

    private fun finishWithError(exception: Exception) {
        // Only an exception whose message is exactly "50033" is replaced by
        // NotInstallHealthAppException. Every other exception is passed on unchanged.
        if ("50033" == exception.message) {
            callback?.onAuthFailed(NotInstallHealthAppException())
        } else {
            callback?.onAuthFailed(exception)
        }
        finish()
    }

    companion object {
        private const val TAG = "HealthKitAuthClient"
    }

}
