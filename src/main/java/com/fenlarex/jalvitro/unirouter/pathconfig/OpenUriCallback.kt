package com.fenlarex.jalvitro.unirouter.pathconfig

/**
 * This interface is a separate type from the callback package's OpenUriCallback, which is the one
 * ConfigMessenger accepts.
 */
interface OpenUriCallback {
    fun onSuccess(message: String)
    fun onError(t: Throwable?)
}
