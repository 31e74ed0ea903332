/*
 * Holds a Gson-parsed red package list and a cancel_market_instrument flag. It reports whether the
 * flag equals 1 and marks matching packages as selected.
 */
package com.fenlarex.jalvitro.cashdesk.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayRedPackageResp(

    var instrument: List<PayRedPackage>,

    @SerializedName("cancel_market_instrument")
    var cancelMarketInstrument: Int
){

    fun isUnuseCheckButtonEnable(): Boolean {
        return cancelMarketInstrument == 1
    }

    fun setSelectedRedPackage(selectedNO: String) {
        if (selectedNO.isEmpty()) {
            return
        }
        // Marks every package whose number matches, and never clears earlier selections.
        for (prp in this.instrument) {
            if (prp.instrumentNo == (selectedNO)) {
                prp.isSelected = true
            }
        }
    }
}
