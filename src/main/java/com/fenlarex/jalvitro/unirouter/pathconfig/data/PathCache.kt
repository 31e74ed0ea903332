package com.fenlarex.jalvitro.unirouter.pathconfig.data

import com.fenlarex.jalvitro.unirouter.pathconfig.Path

/**
 * The saved copies of the downloaded config files, one per Path.
 */
interface PathCache {
    /**
     * True when there is no saved copy of this file, or the saved one has another hash.
     */
    fun checkReloadIndeed(path: Path): Boolean

    fun readPath(path: Path): Map<String, String>

    fun savePath(path: Path, map: Map<String, String>)
}
