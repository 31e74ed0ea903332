/*
 * Gson response of string results, null when the results key is absent.
 */
package com.fenlarex.jalvitro.assistant.entities.response

import java.util.ArrayList

data class FaqRsp(
    val results: ArrayList<String>? = null
)
