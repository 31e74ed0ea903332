/*
 * Response body holding two integers, a result code and a status.
 */
package com.fenlarex.jalvitro.scanlogin.dto.rsp

import java.io.Serializable

data class ResultRsp(
    var result: Int,
    var status: Int,
) : Serializable
