/*
 * Carries the personal-service and push flags as nullable ints and maps each one to a boolean,
 * where only the value 1 means enabled.
 */
package com.fenlarex.mine.entities.resp

import com.google.gson.annotations.SerializedName

data class PrivateSettingRspDto(
    @SerializedName("is_enable_personal_service")
    val isEnablePersonalService: Int?, //0禁用,1启用
    @SerializedName("is_enable_push")
    val isEnablePush: Int?//是否推送个性化服务 0否 1是
) {
    fun isPersonalServiceEnabled(): Boolean = isEnablePersonalService == 1

    fun isPushEnabled(): Boolean = isEnablePush == 1
}
