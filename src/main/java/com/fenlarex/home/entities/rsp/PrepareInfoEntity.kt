/*
 * Bundles the user feature status and enterprise profile from one response; either may be absent
 * and stays null by default.
 */
package com.fenlarex.home.entities.rsp

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.common.entity.EnterpriseProfile
import com.fenlarex.launch.entities.rsp.FeatureStatusRsp

@Keep
data class PrepareInfoEntity(
    @SerializedName("user_feature")
    val featureStatusRsp: FeatureStatusRsp? = null,
    @SerializedName("enterprise_info")
    val enterpriseProfile: EnterpriseProfile? = null
)
