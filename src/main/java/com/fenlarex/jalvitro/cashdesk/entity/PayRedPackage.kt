/*
 * Gson-mapped red package offered at payment, with display texts and an availability code.
 * isSelected has no JSON key of its own and defaults to false.
 */
package com.fenlarex.jalvitro.cashdesk.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PayRedPackage(
		@SerializedName("instrument_no") var instrumentNo: String,
		var amount: Double,
		var name: String,
		@SerializedName("status_desc") var statusDesc: String,
		@SerializedName("rule_desc") var ruleDesc: String,
		@SerializedName("time_desc") var timeDesc: String,
		@SerializedName("is_available") var is_available: Int,
		@SerializedName("not_available_desc") var not_available_desc: String,
		var isSelected: Boolean = false
) {
    /**
     * Only the code 1 counts as available; 0 or any other value reads as unavailable.
     */
    val isAvailable: Boolean
        get() = is_available == 1

}
