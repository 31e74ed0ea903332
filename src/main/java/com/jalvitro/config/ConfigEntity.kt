/*
 * Holds the app's remote configuration as a Gson-mapped, Java-serializable data class. Most
 * switches are Int flags that a getter counts as on only when they equal 1. Several fields carry
 * raw JSON or comma-separated text, and getters parse them again on every read with a fresh Gson
 * instance, so callers should cache the results rather than read them in loops. Missing or empty
 * text parses to an empty list.
 */
package com.jalvitro.config

import android.text.TextUtils
import android.util.Log

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import unnamed.QuestionnaireUrls
import unnamed.RefererConfig
import unnamed.VersionChecker

/**
 * Keeps the class and its members through code shrinking; Gson finds fields by reflection, and
 * regex has no SerializedName, so its JSON key is the field name itself.
 */
@Keep
data class ConfigEntity(

    @JvmField
    val regex: RegxEntity? = null,

    @SerializedName(value = "address_id_v")
    @JvmField
    val addressVersion: Int = 0,

    @SerializedName(value = "cs_tel")
    @JvmField
    val csTelNumber: String? = null,

    @SerializedName(value = "rsa_pub")
    @JvmField
    val rsaPubKey: String? = null,

    @SerializedName(value = "is_show_paycode")
    @JvmField
    val isShowPayCode: Int = 0,

    @SerializedName(value = "upload_action_strategy")
    @JvmField
    val uploadActionStrategy: Int = 0,

    @SerializedName(value = "app_introduce_url")
    @JvmField
    val appIntroduceUrl: String? = null,

    @SerializedName(value = "app_help_url_of_login_page")
    @JvmField
    val loginHelpUrl: String? = null,

    @SerializedName(value = "app_icon_version")
    @JvmField
    val appIconVersion: Int = 0,

    @SerializedName(value = "icon_cashdesk_cash_balance")
    @JvmField
    val iconCashdeskCashBalance: String? = null,

    @SerializedName(value = "icon_cashdesk_wechatpay")
    @JvmField
    val iconCashdeskWechatpay: String? = null,

    @SerializedName(value = "app_privacy_policy_url")
    @JvmField
    val appPrivacyPolicyUrl: String = "https://m.agreement.example/common_agreement?mode=1&type=2&scene=2",

    @SerializedName(value = "app_user_agreement_url")
    @JvmField
    val appUserAgreementUrl: String = "https://m.agreement.example/common_agreement?mode=1&type=1&scene=2",

    @SerializedName(value = "app_privacy_and_protocol_url")
    @JvmField
    val appPrivacyAndProtocolUrl: String? = null,

    @SerializedName(value = "app_fingerpay_agreement_url")
    @JvmField
    val appFingerPayAgreementUrl: String? = null,

    @SerializedName(value = "app_employee_notice_page_title")
    @JvmField
    val appEmployeeNoticePageTitle: String? = null,

    @SerializedName(value = "icon_cashdesk_red_package")
    @JvmField
    val iconCashdeskRedPackage: String? = null,

    @SerializedName(value = "app_login_error_multi_times_button_desc")
    @JvmField
    val appLoginErrorMultiTimesButtonDesc: String? = null,

    @SerializedName(value = "app_login_error_final_times_button_desc")
    @JvmField
    val appLoginErrorFinalTimesButtonDesc: String = "我知道了",

    @SerializedName(value = "app_cashdesk_red_package_content")
    @JvmField
    val appCashdeskRedPackageContent: String? = null,

    @SerializedName(value = "android_sec_verify_sdk_enable")
    private val enableSecVerify: Int = 1,

    @SerializedName(value = "android_rsa_encrypt_priority")
    @JvmField
    val rsaPriority: Int = 0,

    @SerializedName(value = "step_counter_flag")
    private val stepCounterFlag: Int = 2,

    @SerializedName(value = "android_voice_search_enable")
    @JvmField
    val androidVoiceSearchEnableFlag: Int = 0,

    @SerializedName(value = "android_is_need_show_agreement_dialog")
    private val androidIsNeedShowAgreementDialog: Int = 2,

    @SerializedName(value = "android_agreement_url")
    val androidAgreementUrl: String? = null,

    @SerializedName(value = "is_open_hotfix")
    val isOpenHotFix: Int = 2,

    @SerializedName(value = "open_hotfix")
    val hotfixEnableJson: String? = null, //Hotfix

    @SerializedName(value = "android_is_open_sentry")
    val isOpenSentry: Int = 2, //Sentry

    @SerializedName(value = "android_is_open_ans_sdk")
    val isOpenAnsSdk: Int = 1,

    @SerializedName(value = "android_sentry_dsn")
    val sentryDSN: String? = null,

    @SerializedName(value = "ai_timeout")
    val aiTimeout: Int = 10,

    @SerializedName(value = "grayscale_mode")
    val grayscaleMode: Int = 2,

    @SerializedName(value = "permission_time_limit")
    @JvmField
    val permissionTimeLimit: Long? = null,

    @SerializedName(value = "questionnaire_url_white_list")
    val questionnaireUrlWhiteList: String? = null,

    @SerializedName("flutter_switch_list_android")
    @JvmField
    val flutterSwitchList: String? = null,

    @SerializedName(value = "empty_market_data")
    @JvmField
    val emptyMarketData: String? = null,

    @SerializedName(value = "enterprise_welfare_mall_url")
    @JvmField
    val enterpriseWelfareMallUrl: String? = null,

    @SerializedName(value = "enterprise_welfare_mall_from_main_url")
    @JvmField
    val enterpriseWelfareMallFromMainUrl: String? = null,

    @SerializedName(value = "web_offline_hosts")
    @JvmField
    val webOfflineHosts: String? = null,

    @SerializedName(value = "web_offline_config_url")
    @JvmField
    val webOfflineConfigUrl: String? = null,

    @SerializedName(value = "webview_referer_config")
    val webviewRefererConfig: String? = null,

    @SerializedName(value = "web_ai_entrance_blacklist")
    val webAiEntranceBlacklist: String? = null


) : Serializable {

    // An empty or null source gives a new empty list without calling Gson; malformed JSON makes
    // fromJson throw, and that is not caught here.
    val questionnaireUrlWhiteList_2: ArrayList<QuestionnaireUrls>
        get() = if (TextUtils.isEmpty(questionnaireUrlWhiteList)) {
            arrayListOf()
        } else {
            // The TypeToken subclass carries the full generic type, so Gson builds
            // QuestionnaireUrls elements instead of generic maps.
            val type = QuestionnaireUrlListType().type
            // Gson returns null for the literal null or whitespace-only text such as "  ", which
            // TextUtils.isEmpty lets through, so the elvis falls back to an empty list.
            Gson().fromJson<ArrayList<QuestionnaireUrls>>(questionnaireUrlWhiteList, type)
                ?: arrayListOf()
        }

    // Follows the same parse-on-read rules as questionnaireUrlWhiteList_2, but yields plain
    // strings.
    val webAiEntranceBlacklist_2: ArrayList<String>
        get() = if (TextUtils.isEmpty(webAiEntranceBlacklist)) {
            arrayListOf()
        } else {
            val type = WebAiBlacklistType().type
            Gson().fromJson<ArrayList<String>>(webAiEntranceBlacklist, type)
                ?: arrayListOf()
        }



    // Returns true only when the JSON is present, parses to a non-null object, has enable equal to
    // 1 and a non-empty version, and VersionChecker.satisfiesRange accepts currentVersion against
    // that version. Any other case gives false.
    fun enableHotfix(currentVersion: String): Boolean {
        Log.d("enableHotfix", "currentVersion: $currentVersion, hotfixEnableJson: $hotfixEnableJson")
        // Null means no hotfix config; an empty string goes on to Gson, which returns null, and
        // that also ends at false.
        if (hotfixEnableJson == null)
            return false
        val hotfix: HotfixJson? = Gson().fromJson(hotfixEnableJson, HotfixJson::class.java)
        // Checks enable and version first, so the range check runs only for a switched-on entry
        // that has a version.
        return if (hotfix != null && hotfix.enable == 1 && !hotfix.version.isNullOrEmpty()) {
            try {
                VersionChecker.satisfiesRange(
                    currentVersion, hotfix.version
                )
            } catch (e: Exception) {
                // A failed version check turns the hotfix off
                false
            }
        } else {
            false
        }
    }


    // The private Int shares this name with the function; a default of 1 leaves verification on
    // when the key is absent.
    fun enableSecVerify(): Boolean {
        return this.enableSecVerify == 1
    }

    // Returns an empty list for null or "". Text without a comma becomes one item, and text with
    // commas is split as it stands, so "a.com,b.com" gives two hosts, while "a.com," gives "a.com"
    // and "".
    fun getWebOfflineHosts(): List<String> {
        return webOfflineHosts?.let {
            if (it.contains(",")) {
                it.split(",")
            } else {
                // This check is needed because splitting "" would give a list with one empty item
                // rather than an empty list.
                if (it.isNotEmpty()) {
                    listOf(it)
                } else {
                    emptyList()
                }
            }
        } ?: emptyList()
    }

    // Parses webviewRefererConfig on each read, with the same empty, null and malformed-input
    // rules as the other list getters.
    val webViewRefererConfigs: ArrayList<RefererConfig>
        get() = if (TextUtils.isEmpty(webviewRefererConfig)) {
            arrayListOf()
        } else {
            val type = WebViewRefererConfigType().type
            Gson().fromJson<ArrayList<RefererConfig>>(webviewRefererConfig, type)
                ?: arrayListOf()
        }

    /**
     * 是否开启热更
     */
    fun hotFixIsOpened(): Boolean {
        // This checks only the isOpenHotFix flag and does not look at hotfixEnableJson. Its
        // default of 2 leaves it closed when the key is absent.
        return isOpenHotFix == 1
    }

    /**
     * 是否开启Sentry
     */
    fun sentryIsOpened(): Boolean {
        // A default of 2 keeps Sentry off unless the server sends 1.
        return isOpenSentry == 1
    }

    // Only 1 enables it, so the default of 0 leaves voice search off.
    fun isAndroidVoiceSearchEnable() : Boolean {
        return androidVoiceSearchEnableFlag ==1
    }

    // The default of 2, or any value other than 1, leaves grayscale mode off.
    fun isGrayscaleMode(): Boolean {
        return grayscaleMode == 1
    }
    // It is exposed as a property; the private flag's default of 2 keeps the step counter off.
    val isOpenStepCounter : Boolean
        get() {
            return stepCounterFlag == 1
        }
}
