/*
 * Runs a one-key phone login that tries two authentication screens in turn and falls back to a
 * login-method chooser. launchAuthUi and launchMobUi each record an attempt code in errorCodes,
 * then start their screen with this object as the handler. onHide starts whichever screen has not
 * been tried yet, or gives up after two attempts. Cancelling, switching numbers, destroying and
 * the second failure all end in notifyChooseLoginMethod, which reports the subclass's chooser type
 * at most once. Login data is forwarded to doLoginCallback with the subclass's login type, and
 * tracking events get shared page properties before posting.
 */
package unnamed

import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.jalvitro.config.ConfigUtils
import com.google.gson.JsonObject
import com.fenlarex.jalvitro.login.constants.LoginApproachType
import com.fenlarex.jalvitro.track.TrackEvent
import com.fenlarex.jalvitro.track.event.BtnClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.appendQueryParameter
import com.fenlarex.jalvitro.unirouter.pathconfig.helper.UriHelper
import com.fenlarex.jalvitro.utils.AndroidUtils
import com.fenlarex.jalvitro.utils.DeviceUtil
import com.fenlarex.jalvitro.utils.LogUtil
import com.mob.secverify.datatype.UiSettings
import com.mob.secverify.ui.component.CommonProgressDialog
import com.mobile.auth.gatewayauth.AuthUIConfig

/**
 * Subclasses supply both approach types and may override the UI builders and onOtherNumberClick;
 * the activity is used for resources, the SIM check, event posting and both screens.
 */
abstract class BaseLoginApproach(
    private val activity: FragmentActivity,
    var doLoginCallback: DoLoginCallback? = null,
    var chooseLoginMethodCallback: ChooseLoginMethodCallback? = null,
    private val trackPageTitle: String,
) : LoginPreHandler {

    // 是否已经回调过选择登录方式
    private var loginRequested = false
    // 已尝试过的一键登录方式：2 为 gatewayauth，1 为 SecVerify
    private val errorCodes: ArrayList<Int> = ArrayList()
    /**
     * Built once during construction; trackPageTitle is a constructor property, so it is already
     * set when createTrackProperties runs.
     */
    private val trackProperties = createTrackProperties()
    /**
     * Every event takes the same two steps: wrapEvent with trackProperties, then EventPoster.post
     * on the activity. onButtonClick builds a BtnClickEvent with the given name and an empty
     * second property.
     */
    private val trackListener: TrackEventListener = object : TrackEventListener {
        override fun onTrackEvent(event: TrackEvent<*>) {
            event.wrapEvent(trackProperties)
            EventPoster.post(activity, event)
        }

        override fun onButtonClick(btnName: String) {
            val event = BtnClickEvent(BtnClickEvent.Properties(btnName, ""))
            event.wrapEvent(trackProperties)
            EventPoster.post(activity, event)
        }

        override fun onBtnClickEvent(event: BtnClickEvent) {
            event.wrapEvent(trackProperties)
            EventPoster.post(activity, event)
        }
    }

    /**
     * Picks the next step from the attempts recorded so far. Example: fallbackWithoutSim calls
     * launchAuthUi, giving [2]; the first onHide sees size 1 containing 2 and calls launchMobUi,
     * giving [2, 1]; the second onHide sees size 2 and calls onDestroy. With an empty list the
     * gateway screen is started first.
     */
    override fun onHide() {
        LogUtil.d("oneKeyAuthInitError $errorCodes")
        if (errorCodes.size < 2) {
            if (errorCodes.contains(2)) {
                launchMobUi()
            } else {
                launchAuthUi()
            }
        } else {
            // 如果两次都失败，就直接退出流程。
            onDestroy()
        }
    }

    /**
     * Cancelling is handled like choosing another number, so it is tracked as that button click
     * before control passes to the chooser.
     */
    override fun onCancel() {
        onOtherNumberClick()
    }

    override fun onRetry() {
        // 当前免密界面没有重试的机制。
    }

    /**
     * Forwards the payload with this subclass's getLoginApproachType(); if doLoginCallback is
     * null, nothing is forwarded and the listener is not called here.
     */
    override fun handlePreLogin(jsonObject: JsonObject, preHandleLoginResultCallback: LoginStateListener) {
        doLoginCallback?.doLogin(jsonObject, getLoginApproachType(), preHandleLoginResultCallback);
    }

    override fun onDestroy() {
        notifyChooseLoginMethod()
    }

    /**
     * Always dismisses the progress dialog first, then reports only if a callback exists and
     * nothing was reported before. loginRequested is never reset, so later calls on the same
     * instance only dismiss the dialog; if the callback was null, the flag stays false and a
     * callback assigned later can still be notified.
     */
    fun notifyChooseLoginMethod() {
        dismissProgress()
        if (chooseLoginMethodCallback != null && !loginRequested) {
            // 确保只回调一次
            loginRequested = true
            chooseLoginMethodCallback!!.onLoginMethodChosen(getChooseMethodApproachType())
        }
    }

    /**
     * Without a SIM card both one-key screens are skipped and the chooser is notified directly;
     * otherwise the gateway screen starts first, recording attempt 2.
     */
    fun fallbackWithoutSim() {
        if (!DeviceUtil.hasSimCard(activity)) {
            notifyChooseLoginMethod()
            return
        }
        launchAuthUi()
    }

    /**
     * The $url entry holds the runtime class name, so each subclass reports its own name; $title
     * is added only when trackPageTitle is non-empty, so an empty title gives a one-entry map.
     */
    fun createTrackProperties(): Map<String, String> {
        val map = HashMap<String, String>()
        // url 传递页面类名
        map["\$url"] = javaClass.name
        val title = trackPageTitle
        if (!TextUtils.isEmpty(title)) {
            map["\$title"] = title
        }
        return map
    }

    /**
     * Open so subclasses can change the reaction; the base version tracks the switch-number button
     * and returns control to the chooser.
     */
    open fun onOtherNumberClick() {
        trackListener.onButtonClick("切换号码")
        notifyChooseLoginMethod()
    }

    fun dismissProgress() {
        CommonProgressDialog.dismissProgressDialog()
    }

    fun getTrackListener(): TrackEventListener {
        return this.trackListener
    }

    abstract fun getChooseMethodApproachType(): LoginApproachType

    abstract fun getLoginApproachType(): LoginApproachType

    /**
     * Returns an unbuilt builder so overrides can adjust it. The privacy policy URL goes through
     * UriHelper.getNetworkUrl and then gets a give_v query parameter with the app version name.
     * The user agreement URL is resolved the same way but gets no version parameter. The connector
     * string is passed twice, once for each join between agreement names.
     */
    open fun buildAuthUiConfig(): AuthUIConfig.Builder {
        val color: Int =
            ContextCompat.getColor(activity, R.color.login_agreement_text_color)
        var appPrivacyPolicyUrl: String? =
            ConfigUtils.getInstance().getConfig().appPrivacyPolicyUrl
        appPrivacyPolicyUrl = UriHelper.getNetworkUrl(appPrivacyPolicyUrl)
        val versionName: String = AndroidUtils.getInstance().getVersionName(activity)
        appPrivacyPolicyUrl = Uri.parse(appPrivacyPolicyUrl)
            .appendQueryParameter("give_v", versionName)
            .toString()
        var appUserAgreementUrl: String? = ConfigUtils.getInstance().getConfig()
            .appUserAgreementUrl
        appUserAgreementUrl = UriHelper.getNetworkUrl(appUserAgreementUrl)
        val agreementAnd: String = activity.getResources()
            .getString(R.string.login_sec_verify_customize_agreement_and_1)
        val builder = AuthUIConfig.Builder()
            .setNavText(activity.getResources().getString(R.string.login_sec_verify_nav_title))
            .setNavTextColor(ContextCompat.getColor(activity, R.color.color_111))
            .setNavColor(Color.WHITE)
            .setLogoImgDrawable(activity.getDrawable(R.mipmap.ic_launcher_round))
            .setNavReturnImgDrawable(activity.getDrawable(R.drawable.ic_back))
            .setWebNavReturnImgDrawable(activity.getDrawable(R.drawable.ic_back))
            .setWebNavTextColor(ContextCompat.getColor(activity, R.color.color_111))
            .setWebNavColor(Color.WHITE)
            .setStatusBarHidden(false)
            .setNavReturnHidden(false)
            .setLightColor(true)
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setNavHidden(false)
            .setSwitchAccText(
                activity.getResources().getString(R.string.login_sec_verify_switch_other_mobile)
            )
            .setSwitchAccTextColor(color)
            .setAppPrivacyColor(Color.GRAY, color)
            .setLogBtnText(
                activity.getResources().getString(R.string.login_sec_verify_one_key_login)
            )
            .setPrivacyBefore(
                activity.getResources()
                    .getString(R.string.login_sec_verify_agreement_text_start)
            )
            .setAppPrivacyOne(
                activity.getResources().getString(R.string.string_user_policy),
                appUserAgreementUrl
            )
            .setPrivacyConectTexts(
                arrayOf(
                    agreementAnd,
                    agreementAnd
                )
            )
            .setAppPrivacyTwo(
                activity.getResources().getString(R.string.string_privacy_policy),
                appPrivacyPolicyUrl
            )
            .setPrivacyEnd(
                activity.getResources().getString(R.string.login_sec_verify_agreement_text_end)
            )
            .setLogBtnBackgroundDrawable(
                activity.getDrawable(R.drawable.login_page_login_btn_bg)
            )
        return builder
    }

    /**
     * Builds settings for the other one-key screen, deriving both agreement URLs exactly as
     * buildAuthUiConfig does; the agreement checkbox starts unchecked, and one connector string
     * fills both And1 and And2.
     */
    open fun buildUiSettings(): UiSettings.Builder {
        var appPrivacyPolicyUrl: String? =
            ConfigUtils.getInstance().getConfig().appPrivacyPolicyUrl
        appPrivacyPolicyUrl = UriHelper.getNetworkUrl(appPrivacyPolicyUrl)
        val versionName: String = AndroidUtils.getInstance().getVersionName(activity)
        appPrivacyPolicyUrl = Uri.parse(appPrivacyPolicyUrl)
            .appendQueryParameter("give_v", versionName)
            .toString()
        LogUtil.d("appPrivacyPolicyUrl:$appPrivacyPolicyUrl")
        var appUserAgreementUrl: String? = ConfigUtils.getInstance().getConfig()
            .appUserAgreementUrl
        appUserAgreementUrl = UriHelper.getNetworkUrl(appUserAgreementUrl)
        val builder = UiSettings.Builder()
            .setNavTextId(activity.getResources().getString(R.string.login_sec_verify_nav_title))
            .setNavTextColorId(ContextCompat.getColor(activity, R.color.color_111))
            .setSwitchAccText(
                activity.getResources().getString(R.string.login_sec_verify_switch_other_mobile)
            )
            .setCheckboxDefaultState(false)
            .setAgreementColorId(
                ContextCompat.getColor(activity, R.color.login_agreement_text_color)
            )
            .setAgreementGravityLeft(true)
            .setAgreementTextAnd1(
                activity.getResources()
                    .getString(R.string.login_sec_verify_customize_agreement_and_1)
            )
            .setAgreementTextAnd2(
                activity.getResources()
                    .getString(R.string.login_sec_verify_customize_agreement_and_1)
            )
            .setLoginBtnTextId(
                activity.getResources().getString(R.string.login_sec_verify_one_key_login)
            )
            .setAgreementTextStart(
                activity.getResources()
                    .getString(R.string.login_sec_verify_agreement_text_start)
            )
            .setAgreementTextEnd(
                activity.getResources()
                    .getString(R.string.login_sec_verify_agreement_text_end)
            )
            .setAgreementCmccText(activity.getResources().getString(R.string.login_sec_verify_cmcc_text))
            .setAgreementCuccText(
                activity.getResources().getString(R.string.login_sec_verify_cucc_text)
            )
            .setAgreementCtccText(
                activity.getResources().getString(R.string.login_sec_verify_ctcc_text)
            )
            .setCusAgreementNameId1(activity.getResources().getString(R.string.string_user_policy))
            .setCusAgreementUrl1(appUserAgreementUrl)
            .setCusAgreementNameId2(
                activity.getResources().getString(R.string.string_privacy_policy)
            )
            .setCusAgreementUrl2(appPrivacyPolicyUrl)
        return builder
    }

    /**
     * Records attempt code 2 before starting, so the next onHide picks the other screen; the
     * record stays even if this attempt then fails.
     */
    fun launchAuthUi() {
        errorCodes.add(2)
        OneKeyAuthController(activity, buildAuthUiConfig(), trackPageTitle, this)
            .initAndLogin()
    }

    /**
     * Records attempt code 1 and starts the other one-key screen, which is also given
     * trackListener.
     */
    fun launchMobUi() {
        errorCodes.add(1)
        OneKeyLoginHelper(activity, buildUiSettings(), trackPageTitle, trackListener, this)
            .startAutoVerify()
    }

    companion object
}
