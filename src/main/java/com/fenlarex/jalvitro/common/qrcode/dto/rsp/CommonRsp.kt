package com.fenlarex.jalvitro.common.qrcode.dto.rsp

import androidx.annotation.Keep

/**
 * A plain outcome: result 1 means the server did it; otherwise message tells why not.
 */
@Keep
data class CommonRsp(
    val result: Int = 0,
    val message: String? = null
)
