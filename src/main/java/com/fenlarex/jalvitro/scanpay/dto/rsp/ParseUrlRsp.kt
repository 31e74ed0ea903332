/*
 * Gson response mapping the JSON field return_url onto the mutable giveWebUrl.
 */
package com.fenlarex.jalvitro.scanpay.dto.rsp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ParseUrlRsp(
    @SerializedName("return_url")
    var giveWebUrl: String?
) :
    Serializable {
}
