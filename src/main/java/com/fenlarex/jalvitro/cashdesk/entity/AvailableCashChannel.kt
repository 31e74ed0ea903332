/*
 * Payment channel entry with an id, a name and an icon; ChannelType holds the known channel ids.
 */
package com.fenlarex.jalvitro.cashdesk.entity

import androidx.annotation.Keep

@Keep
class AvailableCashChannel (var channel: Int, var name: String, var icon: String) {


    companion object ChannelType {
        val WXPAY: Int = 1
        val ALIPAY: Int = 2
        val BAOPAY: Int = 7

    }
}
