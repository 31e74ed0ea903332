/*
 * Upgrade check result; the needUpgrade code decides whether an upgrade is offered or forced.
 */
package com.fenlarex.home.entities.rsp

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class PackageUpgradeRsp(
    @SerializedName("need_upgrade") val needUpgrade: Int,
    val version: String?,
    val title: String?,
    val desc: String?,
    @SerializedName("patch_mode") val patchMode: Int,
    val url: String?,
    val size: Int,
    val checksum: String?
) : Serializable {
    /**
     * Only code 3 forces an upgrade; any code except 1 and 3 means no upgrade.
     */
    fun isMustUpgrade(): Boolean {
        return needUpgrade == 3
    }

    // 1 need;3 must
    fun isNeedUpgrade(): Boolean {
        return needUpgrade == 1 || needUpgrade == 3
    }
}
