/*
 * Creates a ScreenListener wired to a ScreenStateCallback so that screen changes start or stop
 * token refresh; stopListening unregisters it.
 */
package com.fenlarex.jalvitro.network.utils

import android.content.Context

class ScreenStateMonitor {
  @JvmField
  var screenListener: ScreenListener? = null

  fun startListening(context: Context) {
    val listener = ScreenListener(context)
    screenListener = listener
    listener.setListener(ScreenStateCallback(context))
  }

  fun stopListening() {
    // Does nothing if startListening was never called.
    screenListener?.unregister()
  }
}
