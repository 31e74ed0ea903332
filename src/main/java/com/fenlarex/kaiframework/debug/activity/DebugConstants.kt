package com.fenlarex.kaiframework.debug.activity

import com.fenlarex.jalvitro.utils.Utils
import unnamed.DomainConfigProvider

/**
 * Values of the developer tools page.
 */
object DebugConstants {

    /** The registrable domain of the API host in use ("primary.example"), for its test pages. */
    @JvmStatic
    fun getDomain(): String = DomainConfigProvider.getDomains(Utils.app, true).firstOrNull() ?: ""

    /** How many threads the thread test starts at once. */
    @JvmStatic
    fun getThreadCount(): Int = Runtime.getRuntime().availableProcessors() * 2
}
