/*
 * Holds the login reply that Gson parses by the SerializedName keys; missing keys keep the
 * declared defaults. Raw integer flags stay private and are read only through boolean checks,
 * while the token fields come out together through getLoginToken. Keep stops code shrinkers from
 * renaming the fields that Gson fills by reflection.
 */
package com.fenlarex.jalvitro.login.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.network.token.RefreshToken

@Keep
data class LoginResultEntity(
    val uid: String? = null,
    @SerializedName("access_token")
    private val accessToken: String? = null,
    @SerializedName("expires_in")
    private val expiresIn: Long = 0,
    @SerializedName("refresh_token")
    private val refreshToken: String? = null,
    @SerializedName("username")
    val userName: String? = null,
    @SerializedName("need_bind_phone")
    private val needBindPhone: Int = 0,
    @SerializedName("need_reset_username_and_password")
    private val resetLoginPassword: Int = 0,
    @SerializedName("is_frozen")
    private val isFrozen: Int = 0,//1为账号已被冻结
    @SerializedName("session_id")
    val sessionId: String? = null,
    @SerializedName("at_work")
    private val atWork: Int = 0,//1=上班 2=下班
    val mobile: String? = null,
    @SerializedName("is_need_survey")
    private val isSurvey: Int = 0,
    @SerializedName("encode_member_id")
    val memberId: String? = "",
    //2:体验用户
    @SerializedName("member_type")
    val memberType: Int = Member_Type_Unknown,

    /**
     * 	1 需要验证员工号
     * 	2 不需要
     */
    @SerializedName("is_check_staff_no")
    private val isCheckStaffNo: Int = ValidateStaffNo_None,

    val enterprises: List<EnterpriseEntity>? = null
) {

    /**
     * Returns null for a null or empty access token, so callers must treat null as no usable
     * login. A missing refresh token becomes an empty string, and expiresIn passes through
     * unchanged (0 when absent).
     */
    fun getLoginToken(): RefreshToken? {
        if (accessToken == null || accessToken.isEmpty()) {
            return null
        }
        return RefreshToken(accessToken, expiresIn, refreshToken ?: "")
    }


    /**
     * Only exactly 1 means true; the default 0 and any other value mean no binding is needed.
     */
    fun needBindMobile(): Boolean {
        return needBindPhone == 1
    }


    /**
     * Gives the raw value, which is ValidateStaffNo_None (2) when the key is missing, so an absent
     * field reads as no check.
     */
    fun isCheckStaffNo(): Int {
        return isCheckStaffNo
    }


    fun isNeedCheckStaffNo(): Boolean {
        return isCheckStaffNo == ValidateStaffNo_Need
    }

    fun isFrozen(): Boolean {
        return isFrozen == 1
    }


    fun isExperienceAccount(): Boolean {
        return memberType == Member_Type_Experience
    }


    /**
     * Only 2 counts as off work, so both 1 and the default 0 return false.
     */
    fun offWork(): Boolean {
        return atWork == 2
    }


    fun needResetPassword(): Boolean {
        return resetLoginPassword == 1
    }

    /**
     * These values also serve as the constructor defaults for memberType and isCheckStaffNo.
     */
    companion object {
        const val Member_Type_Experience = 2
        const val Member_Type_Unknown = 0

        //员工工号验证 ： 1 需要
        const val ValidateStaffNo_Need = 1

        //员工工号验证 ：2 不需要
        const val ValidateStaffNo_None = 2
    }
}
