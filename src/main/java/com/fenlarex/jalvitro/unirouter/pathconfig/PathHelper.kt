package com.fenlarex.jalvitro.unirouter.pathconfig

/**
 * Reads the config center's key -> route map (PathLoader): the route uri configured for a key such
 * as "main.home.scan", or "" when the key is not configured.
 */
object PathHelper {

    fun acquireRoute(key: String): String {
        return PathLoader.getRouteValue(key)
    }
}
