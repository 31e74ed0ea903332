package com.fenlarex.server

import android.content.Context
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import unnamed.DomainConfigProvider
import unnamed.TokenCache
import unnamed.TokenManager

/**
 * Starts the backend stand-in before each test and points the app at it (the debug host switch's custom host),
 * with no token cached; after the test closes the pages opened through [screens], stops the token refresh and the stand-in.
 */
open class StandInRule : ExternalResource() {

    val context: Context = RuntimeEnvironment.getApplication()
    val screens = Screens(context)
    lateinit var server: BackendStandIn
        private set

    override fun before() {
        server = BackendStandIn.start()
        DomainConfigProvider.saveUseCustom(context, true)
        DomainConfigProvider.saveCustomHost(context, server.hostAndPort())
        TokenCache.clear()
    }

    override fun after() {
        screens.close()
        TokenManager.getInstance().stopRefresh()
        server.stop()
    }
}
