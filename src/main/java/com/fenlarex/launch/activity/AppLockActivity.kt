/*
 * Gates entry to the app behind a biometric unlock for the signed-in user. initData decides
 * whether to skip the lock, show a "fingerprint changed" dialog or start the prompt at once. A
 * successful prompt, or a skip, goes through unlockAndFinish, which may open the home page,
 * reports the result to the presenter and closes the screen. The "other login" path asks the
 * presenter for the lock status, and the presenter's onUpdate callback ends the login flow. The
 * intent's "from" extra decides whether the home page is opened after unlocking.
 */
package com.fenlarex.launch.activity

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.biometric.prompt.BiometricPromptManager
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.launch.presenter.AppLockPresenter
import unnamed.ActivityAppLockBinding
import unnamed.AppLockContract
import unnamed.BindPresenter
import unnamed.BiometricAuthCallback
import unnamed.BiometricSettings
import unnamed.ImageConfigs
import unnamed.LoginHelper
import unnamed.LoginLabel
import unnamed.PageMarker
import unnamed.UserSession
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@LoginLabel(value = "解锁")
@PageMarker
class AppLockActivity : BaseActivity(), AppLockContract.UpdateCallback {

    companion object {
        /**
         * Value used when the intent carries no "from" extra; only this value makes
         * unlockAndFinish open the home page.
         */
        private const val ROUTE_FROM_SOURCE_DEFAULT = 1001
    }

    /**
     * The annotation attaches the presenter, so every call goes through a safe call and is skipped
     * while it is still null.
     */
    @BindPresenter
    private var mPresent: AppLockPresenter? = null

    /**
     * Read once on first use and kept for the life of this activity, so enabling unlock later in
     * this screen does not change the cached value.
     */
    private val isBiometricAvailable: Boolean by lazy {
        BiometricSettings.isUnlockEnabled(this)
    }

    private val biometricManager: BiometricPromptManager by lazy {
        BiometricPromptManager(this)
    }

    /**
     * Exposed as a plain field so Java callers can read and write it directly.
     */
    @JvmField
    var fromSource = ROUTE_FROM_SOURCE_DEFAULT

    private val binding by ViewBindingProperty { activity: BaseActivity ->
        ActivityAppLockBinding.bind(requireActivityContentView(activity))
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_app_lock
    }

    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
        // A missing intent and a missing extra both fall back to the default. For example, "from"
        // = 5 stops the home navigation, while no extra keeps it.
        fromSource =
            intent?.getIntExtra("from", ROUTE_FROM_SOURCE_DEFAULT) ?: ROUTE_FROM_SOURCE_DEFAULT
    }

    override fun initData() {
        super.initData()
        val userSession = UserSession.getInstance()
        val profile = userSession.profile
        // Experience accounts, users without biometric unlock and sessions whose login is already
        // finished pass straight through without a prompt. They are reported as a non-biometric
        // unlock.
        if (profile.isExperienceAccount() || !isFingerprintUnlockEnabled || LoginHelper.isLoginFinished) {
            unlockAndFinish(false)
            return
        }
        AppImageLoader.loadWithConfig(
            binding.ivAvatar,
            profile.avatar,
            ImageConfigs.avatarConfig()
        )
        // If no biometric is enrolled any more, the prompt cannot succeed. A non-cancelable dialog
        // then leaves the user only the presenter's lock-status path.
        if (!biometricManager.isBiometricEnrolled()) {
            AlertDialogUtils.newBuilder(context)
                .setCancelable(false)
                .setContent(R.string.dialog_your_are_fingerprint_change_of_unlock)
                .setOKBtn(R.string.dialog_i_know)
                .setOKCallback { mPresent?.fetchLockStatus() }
                .setOKBtnTextColor(ContextCompat.getColor(context, R.color.color_fc6621))
                .show()
            return
        }
        authenticateFingerprint()
    }

    override fun initView() {
        super.initView()
        hideActionBar()
        binding.let {
            // The other-login link is shown only while biometric unlock is on.
            it.tvOtherLogin.visibility =
                if (isFingerprintUnlockEnabled) View.VISIBLE else View.GONE
            it.layoutFingerprint.root.setOnClickListener { _ -> authenticateFingerprint() }
            it.tvOtherLogin.setOnClickListener { mPresent?.fetchLockStatus() }
        }
    }

    fun authenticateFingerprint() {
        // This check is repeated because a tap on the fingerprint area can reach this method
        // without passing through initData.
        if (!biometricManager.isBiometricEnrolled()) {
            BiometricSettings.handleUnavailable(context)
            return
        }
        // The title asks to unlock when the feature is on, and to turn it on otherwise.
        val title = getString(
            if (isFingerprintUnlockEnabled) {
                R.string.string_fingerprint_unlock
            } else {
                R.string.string_open_fingerprint_unlock
            }
        )
        biometricManager.authenticateActivity(
            activity = this,
            callback = object : BiometricAuthCallback {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    ToastUtil.show(this@AppLockActivity, errString.toString())
                }

                override fun onAuthenticationSucceeded() {
                    // A first successful prompt while the feature is off turns it on before
                    // unlocking.
                    if (!isFingerprintUnlockEnabled) {
                        BiometricSettings.enableUnlock(this@AppLockActivity)
                    }
                    unlockAndFinish(true)
                }

                // Cancel and the negative button do nothing, so the user stays on the lock screen.
                override fun onCancel() {
                }

                override fun onNegativeButtonCallBack() {
                }
            },
            title = title,
            negativeText = null
        )
    }

    fun unlockAndFinish(isBiometricUnlock: Boolean) {
        // Only a launch with the default source opens the home page first; other callers just get
        // this screen closed on top of them.
        if (isDefaultSource()) {
            AiRouteHub.getInstance().build("/home/main_page").navigate(this)
        }
        mPresent?.updateBiometricUnlock(isBiometricUnlock)
        finish()
    }

    override fun onBackPressed() {
        // 指纹解锁开启时不响应返回键
        if (!isFingerprintUnlockEnabled) {
            super.onBackPressed()
        }
    }

    /**
     * Clears the avatar's drawable callback, image and background so the drawable no longer refers
     * to the view after the screen is hidden.
     */
    override fun onStop() {
        super.onStop()
        binding.let {
            val drawable = it.ivAvatar.drawable
            if (drawable != null) {
                drawable.callback = null
            }
            it.ivAvatar.setImageDrawable(null)
            it.ivAvatar.background = null
        }
    }

    fun isDefaultSource(): Boolean {
        return fromSource == ROUTE_FROM_SOURCE_DEFAULT
    }

    val isFingerprintUnlockEnabled get() = isBiometricAvailable

    /**
     * Called once the presenter has finished its lock-status work; it ends the login flow for this
     * activity.
     */
    override fun onUpdate() {
        LoginHelper.notifyLoginEnd(this)
    }
}
