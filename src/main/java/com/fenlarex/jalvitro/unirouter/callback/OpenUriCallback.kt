/*
 * Declares a success callback with a message and an error callback with a nullable Throwable.
 */
package com.fenlarex.jalvitro.unirouter.callback

interface OpenUriCallback {
    fun onSuccess(message: String)
    fun onError(t: Throwable?)
}
