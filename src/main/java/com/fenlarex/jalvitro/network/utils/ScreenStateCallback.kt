/*
 * Ties token refreshing to the display: turning the screen on starts refresh through the
 * TokenManager singleton with the stored context, and turning it off stops refresh.
 */
package com.fenlarex.jalvitro.network.utils

import android.content.Context
import unnamed.Logger
import unnamed.TokenManager

class ScreenStateCallback(
  private val context: Context,
) : ScreenListener.ScreenStateListener {

  override fun onScreenOn() {
    Logger.log("onScreenOn: ")
    TokenManager.getInstance().startRefresh(context)
  }

  override fun onScreenOff() {
    Logger.log("onScreenOff: ")
    TokenManager.getInstance().stopRefresh()
  }

  override fun onUserPresent() {

  }
}
