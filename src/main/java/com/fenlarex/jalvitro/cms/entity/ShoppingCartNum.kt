/*
 * Holds an optional icon string and a count that defaults to 0.
 */
package com.fenlarex.jalvitro.cms.entity

import androidx.annotation.Keep

@Keep
data class ShoppingCartNum(
    val icon: String? = null,
    val count: Int = 0
)
