package com.fenlarex.jalvitro.scanpay.dto.req

import java.io.Serializable

/**
 * 二维码扫码请求
 */
class ParseUrlReq(
        var qrcode: String?) : Serializable
