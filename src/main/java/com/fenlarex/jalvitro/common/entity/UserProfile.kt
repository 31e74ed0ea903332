/*
 * Holds a user's profile as mapped from JSON keys by Gson's SerializedName, and adds read-only
 * helpers over it. Nullable enterprise and member fields are exposed as non-null strings, and
 * email and mobile are masked through StringUtils and PhoneNumUtils. Integer codes such as atWork,
 * editPersonSelf and userType become booleans by comparing against fixed values, some held in the
 * companion object. Settings are created on first read when absent.
 */
package com.fenlarex.jalvitro.common.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.utils.PhoneNumUtils
import com.fenlarex.jalvitro.utils.StringUtils

/**
 * Keep stops code shrinking from renaming or removing members, which would break reflective JSON
 * mapping, including of the private fields.
 */
@Keep
data class UserProfile(
    var uid: String? = null,
    var avatar: String? = null,
    var name: String? = null,
    @SerializedName("at_work")
    var atWork: Int = 0,
    @SerializedName("emp_code")
    var empCode: String? = null,
    var gender: Int = 0,
    var email: String = "",
    var birthday: String? = null,
    var telephone: String = "",
    @SerializedName("is_phone_editable")
    var isPhoneEditable: Int = 0,
    @SerializedName("join_date")
    var joinDate: String? = null,
    var mobile: String? = null,
    @SerializedName("enterprise_id") private val userEnterpriseId: String? = null,
    @SerializedName("e_name") private val userEnterpriseName: String? = null,
    var username: String? = null,
    var book: String? = null,
    @SerializedName("family_info_url")
    var familyInfoUrl: String? = null,
    @SerializedName("default_address")
    var defaultAddress: String? = null,
    @SerializedName("login_pwd_schema")
    var loginPwdSchema: String? = null,
    @SerializedName("pay_verification_schema")
    var payVerificationSchema: String? = null,
    private var settings: UserProfileSettings? = null,
    var extras: List<UserProfileExtras>? = null,
    var credentials: List<UserProfileExtras>? = null,
    @SerializedName("user_type")
    var userType: Int = 1,
    @SerializedName("try_out_user_service_tel")
    var tryOutUserServiceTel: String? = null,
    @SerializedName("try_out_user_link_url")
    var tryOutUserLinkUrl: String? = null,
    @SerializedName("mine_floating_entry_url")
    var mineFloatingEntryUrl: String? = null,
    @SerializedName("mine_floating_entry_icon")
    var mineFloatingEntryIcon: String? = null,
    @SerializedName("encode_member_id")
    private val encodeMemberId: String? = "",
    @SerializedName("member_type")
    val memberType: Int = 0,
    @SerializedName("username_sec")
    val usernameSec: String? = null,
    @SerializedName("edit_person_self")
    val editPersonSelf: Int = 0,
) {
    // An empty string replaces a missing enterprise_id, so callers need no null checks;
    // enterpriseName and memberId follow the same pattern.
    val enterpriseId: String
        get() = userEnterpriseId ?: ""

    val enterpriseName: String
        get() = userEnterpriseName ?: ""

    val maskEmail: String
        get() = StringUtils.maskEmail(email)

    val memberId: String
        get() = encodeMemberId ?: ""

    // Lazily creates default settings when none were provided
    fun getSettings(): UserProfileSettings {
        return settings.let {
            if (it == null) {
                // The new instance is written back into settings, so later calls see the same
                // object and any changes made through it.
                UserProfileSettings().also { realSettings -> settings = realSettings }
            } else {
                it
            }
        }
    }

    //是否体验账号
    fun isExperienceAccount(): Boolean {
        return userType == IS_EXPERIENCE_ACCOUNT
    }

    //是否家人账号
    fun isFamilyAccount(): Boolean {
        return userType == IS_FAMILY_ACCOUNT
    }

    //是否离职
    fun offWork(): Boolean {
        // Only 2 means off work; 0, 1 or any other value counts as still at work.
        return when (atWork) {
            2 -> true
            else -> false
        }
    }

    //是否禁止编辑
    fun disEditPersonSelf(): Boolean {
        return when (editPersonSelf) {
            2 -> true
            else -> false
        }
    }

    fun getSecretMobile(): String {
        return PhoneNumUtils.getSecretMobile(mobile)
    }

    fun isFloatingEntryEnable(): Boolean {
        val floatingUrl = mineFloatingEntryUrl
        val floatingIcon = mineFloatingEntryIcon

        // Both URL and icon must be non-blank; an icon of "  " trims to empty and disables the
        // entry.
        return floatingUrl != null && floatingUrl.trim() != ""
                && floatingIcon != null && floatingIcon.trim() != ""
    }

    //校验用户id是否合法
    fun isValidUid(): Boolean {
        return try {
            // Elvis binds tighter than >, so this reads (uid?.toLong() ?: 0) > 0: "42" gives true,
            // null or "-5" gives false, and "abc" throws NumberFormatException, which is caught
            // below as false.
            uid?.toLong() ?: 0 > 0
        } catch (e: Exception) {
            false
        }
    }

    companion object {

        const val IS_FAMILY_ACCOUNT = 4

        //是否体验账号
        const val IS_EXPERIENCE_ACCOUNT = 2
        /**
         * Matches userType's default of 1, so a profile without user_type is neither an experience
         * nor a family account.
         */
        const val NOT_IS_EXPERIENCE_ACCOUNT = 1

        //不需要验证
        const val NOT_VERIFY_TYPE = 1

        //短信验证码验证
        const val MSG_VERIFY_TYPE = 2

        //密码密码验证
        const val PWD_VERIFY_TYPE = 3

    }

}
