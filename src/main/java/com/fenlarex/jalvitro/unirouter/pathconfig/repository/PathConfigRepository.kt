package com.fenlarex.jalvitro.unirouter.pathconfig.repository

import com.fenlarex.jalvitro.unirouter.pathconfig.Path
import unnamed.mk4

/**
 * Supplies the route map (key to value) for one config file, described by a Path.
 */
internal interface PathConfigRepository {
    fun loadPathConfig(path: Path): mk4<Map<String, String>>
}
