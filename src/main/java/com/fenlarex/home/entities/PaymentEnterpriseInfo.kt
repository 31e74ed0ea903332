/*
 * An enterprise's welfare and exchange summary parsed from JSON, with helpers that turn its totals
 * into text and read its status and exchange fields as flags.
 */
package com.fenlarex.home.entities

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

data class PaymentEnterpriseInfo(
        @SerializedName("enterprise_name")
        val enterpriseName: String? = "",
        @SerializedName("welfare_title")
        val welfareTitle: String? = "",
        @SerializedName("welfare_link_url")
        val welfareLinkUrl: String? = "",
        @SerializedName("welfare_total")
        val welfareTotal: Double = 0.0,
        @SerializedName("exchange_title")
        val exchangeTitle: String? = "",
        @SerializedName("exchange_total")
        var exchangeTotal: Int = 0,
        var status: Int = 0,//2：离职状态

        @SerializedName("bg_image_url")
        val bgImageUrl:String = "",

        @SerializedName("exchange_link_url")
        val exchangeLinkUrl: String? = ""
) {
        /**
         * Formats with the default locale, so 12 becomes "12".
         */
        fun getExchangeTotalStr():String{
                return String.format("%d", exchangeTotal)
        }

        /**
         * Rounds to two decimals, e.g. 3.456 gives "3.46"; some locales use a comma.
         */
        fun getWelfareTotalStr():String{
                return String.format("%.2f", welfareTotal)
        }

        fun isResignation(): Boolean {
                return status == 2
        }

        /**
         * A null title counts as empty, so this is false only when the title is empty and the
         * total is 0.
         */
        fun isShowExchange(): Boolean {
                return TextUtils.isEmpty(exchangeTitle).not() || exchangeTotal != 0
        }
}
