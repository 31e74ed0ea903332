/*
 * Describes one verification input screen: label, hint, input type, countdown key, mobile
 * verification type, button text and scene. It is Serializable so the whole setup can be stored or
 * sent as one object.
 */
package com.fenlarex.jalvitro.login.entity

import com.fenlarex.jalvitro.login.constants.VerificationApproach
import java.io.Serializable

data class VerificationViewEntity(
    val inputViewLabel: String? = null,
    val inputViewHint: String? = null,
    val inputViewType: VerificationApproach.InputViewType,
    val countDownKey: String,
    val mobileSupportType: VerificationApproach.MobileVerificationType,
    val buttonDesc: String,
    val scene: Int,
) : Serializable
