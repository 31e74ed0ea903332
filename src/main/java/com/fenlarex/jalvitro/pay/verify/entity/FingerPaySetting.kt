package com.fenlarex.jalvitro.pay.verify.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Fingerprint pay setting of a verify session: support_finger 1 means fingerprint pay can be
 * used, 2 means it is unavailable for the reason in cause.
 */
@Keep
data class FingerPaySetting(
    @SerializedName("support_finger") var support_finger: Int?,
    @SerializedName("cause") var cause: String?
)
