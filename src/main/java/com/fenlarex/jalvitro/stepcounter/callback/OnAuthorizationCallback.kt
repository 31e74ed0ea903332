/*
 * Declares the success and failure callbacks for a step data authorization check.
 */
package com.fenlarex.jalvitro.stepcounter.callback

import java.io.Serializable

interface OnAuthorizationCallback: Serializable {
    fun onAuthSuccess()
    fun onAuthFailed(e: Throwable?)
}
