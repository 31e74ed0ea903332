package com.fenlarex.jalvitro.pay.verify.entity

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Reply of api/v1/verify/do_verify; verify_result 1 means the verification passed.
 */
@Keep
data class DoVerifyEntity(
    var verify_result: Int?
) : Serializable
