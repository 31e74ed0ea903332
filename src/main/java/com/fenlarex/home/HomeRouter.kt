package com.fenlarex.home

import android.content.Context
import unnamed.UpgradeManager

/**
 * What other parts ask of the home part by number: route(context, from) runs the upgrade check for
 * the source from (1000 the main page, 1001 Flutter, 1002 admin, 1003 the welcome page off Wi-Fi,
 * 1004 Wi-Fi coming up, from NetWorkStateReceiver).
 */
class HomeRouter {

    fun route(context: Context, from: Int) {
        UpgradeManager.checkUpgrade(context, from)
    }

    companion object {
        @JvmField
        val router = HomeRouter()
    }
}
