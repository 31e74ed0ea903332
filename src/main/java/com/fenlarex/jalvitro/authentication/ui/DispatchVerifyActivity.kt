/*
 * Runs an identity verification flow. It reads a scene, session id and title from its launch
 * intent, asks the presenter to send a code, and gets back a session code and a list of
 * verification types. Each type gets its own fragment in content_verify, made on first use and
 * later shown or hidden, so only one is visible and resumed at a time. Fragments call back to
 * submit a code or to open a sheet of the other types. Success returns the session code with
 * RESULT_OK, a failed check clears the current input, and coming back from mobile binding ends the
 * flow.
 */
package com.fenlarex.jalvitro.authentication.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenlarex.jalvitro.authentication.entities.SmsVerifyExtra
import com.fenlarex.jalvitro.authentication.entities.VerifyType
import com.fenlarex.jalvitro.authentication.presenter.DispatchVerifyPresenter
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.gatui.views.bottomsheet.GatBottomSheet
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import unnamed.ActivityMarker
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.R
import unnamed.VerifyCodeListener
import unnamed.VerifyContract
import unnamed.VerifyResultListener

@LoginLabel("and_dispatch_authentication")
@PageAnnotation
@ActivityMarker
class DispatchVerifyActivity : BaseActivity(), VerifyContract.View, VerifyResultListener, VerifyCodeListener {
    companion object {
        /**
         * The extra keys here must match the ones read in handleIntent, or the values fall back to
         * 0 or null there.
         */
        fun createIntent(context: Context, scene: Int, sessionId: String?, title: String?): Intent {
            return Intent(context, DispatchVerifyActivity::class.java).apply {
                putExtra("title", title)
                putExtra("scene", scene)
                putExtra("session_id", sessionId)
            }
        }
    }

    private var scene: Int = 0
    private var sessionId: String? = null
    private var hasMultipleTypes: Boolean = false
    private var currentFragment: Fragment? = null
    private var sessionCode: String = ""
    private var title: String? = ""
    private var verifyTypes: List<VerifyType> = ArrayList()
    private val suffixList = ArrayList<String>()

    /**
     * Built on first use with this activity as its view, so the presenter's callbacks land in the
     * View methods below.
     */
    private val presenter: VerifyContract.Presenter by lazy { DispatchVerifyPresenter(this) }

    override fun clickBlankArea2HideSoftInput(): Boolean = true
    override fun getHeadTitle(): String = getString(R.string.string_authentication)
    override fun getLayoutResourceId(): Int = R.layout.activity_dispatch_verify

    override fun handleIntent(intent: Intent) {
        // A missing scene reads as 0, and a missing title becomes null, which replaces the initial
        // empty string.
        scene = intent.getIntExtra("scene", 0)
        sessionId = intent.getStringExtra("session_id")
        title = intent.getStringExtra("title")
    }

    override fun initView() {
        super.initView()
        // Asks for a code as soon as the view is ready; the retry listener repeats the same
        // request with the same scene and session id after showing loading again.
        presenter.sendVerifyCode(scene, sessionId)
        pageHelper.setOnRetryListener {
            loadingHelper.showLoading()
            presenter.sendVerifyCode(scene, sessionId)
        }
        // Only a non-empty title replaces the default header from getHeadTitle.
        title?.let {
            if (it.isNotEmpty()) setHeadTitle(it)
        }
    }

    @SuppressLint("CommitTransaction")
    private fun switchToVerifyType(type: VerifyType) {
        presenter.selectVerifyType(type.type)
        val transaction = supportFragmentManager.beginTransaction()
        // The tag combines scene, name and the type's string form, so choosing the same type again
        // finds and reuses its existing fragment and whatever it holds.
        val tag = "$scene--${type.name}--$type"
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = createFragmentForType(type)
            transaction.add(R.id.content_verify, fragment, tag)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        } else {
            transaction.show(fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        }

        // The outgoing fragment is hidden and capped at STARTED, so only the newly shown fragment
        // stays resumed.
        currentFragment?.let {
            transaction.hide(it)
            transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
        }

        // Recorded before commit so later switches and cancelFragmentVerification act on the
        // fragment just shown.
        currentFragment = fragment
        transaction.commit()
    }

    private fun createFragmentForType(type: VerifyType): Fragment = when(type.type) {
        6 -> EmailVerifyFragment.newInstance(
            scene,
            type.type,
            sessionCode,
            hasMultipleTypes,
            suffixList
        )
        3 -> PayPasswordVerifyFragment.newInstance(type.type, sessionCode, hasMultipleTypes)
        4 -> FingerprintVerifyFragment.newInstance(type.type, sessionCode, hasMultipleTypes)
        else -> {
            // A missing or unparseable extra gives null, so the SMS-style fragments get an empty
            // mobile number.
            val extra = if (type.extra != null) {
                try {
                    Gson().fromJson(type.extra, SmsVerifyExtra::class.java)
                } catch (e: Exception) {
                    null
                }
            } else null
            // Any type other than 6, 3 or 4 lands here, and only scene 9 uses MobileSmsFragment.
            if (scene == 9) {
                MobileSmsFragment.newInstance(
                    scene,
                    extra?.mobile ?: "",
                    sessionCode,
                    type.type,
                    hasMultipleTypes,
                    extra
                )
            } else {
                ManualVerifyFragment.newInstance(scene, extra?.mobile ?: "", sessionCode, type.type, hasMultipleTypes, extra)
            }
        }
    }


    override fun showVerifyTypes(sessionCode: String, typeList: List<VerifyType>) {
        this.sessionCode = sessionCode
        this.verifyTypes = typeList
        // first() throws NoSuchElementException if the presenter sends an empty list.
        val defaultType = typeList.first()
        // sessionCode, hasMultipleTypes and suffixList are set before switchToVerifyType, because
        // new fragments copy them only when they are created.
        hasMultipleTypes = typeList.size > 1

        /**
         * 解析 suffixList
         */
        typeList.find { x -> x.type == 6 }?.let {
            val extra = it.extra
            if (extra != null) {
                // suffixList is cleared only when type 6 has an extra, so it is then refilled from
                // that extra's suffix_list alone.
                suffixList.clear()
                extra.asJsonObject.get("suffix_list")?.let { suffixElement ->
                    Gson().fromJson<List<String>>(suffixElement, object : TypeToken<List<String>>() {}.type)
                        ?.let { suffixes ->
                            if (suffixes.isNotEmpty()) {
                                suffixList.addAll(suffixes)
                            }
                        }
                }
            }
        }

        switchToVerifyType(defaultType)
    }

    override fun showErrorPage() {
        pageHelper.showError()
    }

    override fun hideLoading() {
        // Type 2 matches none of 6, 3 or 4, so it takes the else branch of createFragmentForType
        // with no extra and an empty mobile, and the binding dialog appears over it.
        switchToVerifyType(VerifyType(2, "短信验证"))
        showBindMobileDialog()
    }

    private fun showBindMobileDialog() {
        AlertDialogUtils.newBuilder(getContext())
            .setContent(R.string.string_mobile_is_not_allow_empty)
            .setOKBtn(R.string.string_binding_immediately)
            .setOKBtnTextColor(ContextCompat.getColor(this, R.color.color_ff8453))
            .setOKCallback {
                // Request code 1009 is the one onActivityResult checks for.
                AiRouteHub.getInstance()
                    .getRoute("/account/modify_mobile")
                    .withRequestCode(1009)
                    .start(this)
            }
            .setCanceledOnTouchOutside(false)
            .show()
    }

    override fun onSwitchVerifyType(currType: Int) {
        // 显示切换验证方式选择页面
        showVerifyTypeSheet(currType)
    }

    override fun onVerifyCodeSubmit(verifyCode: String) {
        presenter.submitVerifyCode(verifyCode)
    }

    /**
     * The parameter shadows the field, so the caller gets the session code the presenter passed in
     * after verifying.
     */
    override fun doVerifySuccess(sessionCode: String) {
        Intent().also {
            it.putExtra("verifyResult", true)
            it.putExtra("verifySessionCode", sessionCode)
            setResult(Activity.RESULT_OK, it)
        }
        finish()
    }

    /**
     * The error result is set without finishing, so the user can retry; the Throwable goes in as a
     * Serializable extra.
     */
    override fun showLoadError(e: Throwable) {
        Intent().also {
            it.putExtra("verifyResult", false)
            it.putExtra("verifyResultMessage", e)
            setResult(Activity.RESULT_OK, it)
        }
        cancelFragmentVerification()
    }

    private fun cancelFragmentVerification() {
        // Only manual and pay-password fragments have their input cleared; other fragment types
        // keep theirs.
        currentFragment?.run {
            (this as? ManualVerifyFragment)?.clearCode()
            (this as? PayPasswordVerifyFragment)?.clearPassword()
        }
    }

    private fun showVerifyTypeSheet(type: Int) {
        val bottomSheetBuilder = GatBottomSheet.BottomListSheetBuilder(this)
            .setCancelText(R.string.string_cancel)
        // Menu indices refer to this filtered list, not to verifyTypes. With types [2, 6, 3] and
        // current type 6, the items are [2, 3], and index 1 opens type 3.
        val types = verifyTypes.filter { it.type != type }
        types.forEach { bottomSheetBuilder.addItem(it.name) }
        bottomSheetBuilder.setOnSheetItemClickListener { dialog, _, index, _ ->
            dialog.dismiss()
            switchToVerifyType(types[index])
        }
        bottomSheetBuilder.build().show()
    }

    /**
     * Handles the return from the mobile binding page launched from this activity: whatever that page
     * returns, this activity finishes with a cancelled result.
     *
     * @param requestCode The integer request code originally supplied to startActivityForResult(), allowing you to identify who this result came from.
     * @param resultCode The integer result code returned by the child activity through its setResult().
     * @param data An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code leave the activity open.
        if (requestCode == 1009) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}
