/*
 * Formats a Double as a money string with exactly two decimals, rounding half up.
 */
package com.fenlarex.jalvitro.utils

import java.math.BigDecimal
import java.text.DecimalFormat

fun Double.totalMoney(): String {
    val valueDou= BigDecimal(this).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
    return  DecimalFormat("0.00").format(valueDou)

}
