/*
 * Declares a hook that takes a Context and a key and returns a Boolean.
 */
package com.fenlarex.jalvitro.unirouter.callback

import android.content.Context

interface NetworkUrlInterceptor {
    fun intercept(context: Context, key: String): Boolean
}
