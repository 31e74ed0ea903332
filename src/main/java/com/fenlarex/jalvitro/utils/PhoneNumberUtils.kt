/*
 * Splits a phone number into its country calling code and national significant number using
 * libphonenumber. If the input has no '+' or fails to parse, it returns a null code with the raw
 * input unchanged.
 */
package com.fenlarex.jalvitro.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil

object PhoneNumberUtils {
    @JvmStatic
    private val util: PhoneNumberUtil by lazy {
        PhoneNumberUtil.getInstance()
    }

    @JvmStatic
    fun getPhoneNumberInfo(phoneNumber: String): Pair<Int?, String> {
        if (phoneNumber.contains("+")) {
            try {
                // The "CN" region only matters for numbers not written in international form.
                val phoneNumber = util.parse(phoneNumber, "CN")
                val countryCode =
                    util.getCountryCodeForRegion(util.getRegionCodeForNumber(phoneNumber))
                val nationalNumber = util.getNationalSignificantNumber(phoneNumber)
                return Pair(countryCode, nationalNumber)
            } catch (e: Exception) {
                LogUtil.e("get countryCode error: ${e.message}")
            }
        }

        return Pair(null, phoneNumber)

    }
}
