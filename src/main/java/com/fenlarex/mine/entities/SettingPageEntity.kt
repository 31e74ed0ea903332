/*
 * Holds a settings page response that Gson maps from JSON, and exposes its two integer flags as
 * booleans.
 */
package com.fenlarex.mine.entities

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SettingPageEntity(
        val list: List<SettingPageDetailEntity>?=null,
        @SerializedName("show_switch_account")
        val showSwitchAccount:Int?,
        @SerializedName("verify_switch_account")
        val verifySwitchAccount:Int?){

        fun isShowSwitchAccount():Boolean{
                // Only 1 gives true; null, 0 or any other value gives false.
                return  1==showSwitchAccount
        }

        fun isVerifySwitchAccount():Boolean{
                return  1==verifySwitchAccount
        }
}
