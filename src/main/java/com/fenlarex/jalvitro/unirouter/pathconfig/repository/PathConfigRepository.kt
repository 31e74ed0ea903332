/*
 * Declares the source contract: a Path is loaded as a stream of string-to-string config maps.
 */
package com.fenlarex.jalvitro.unirouter.pathconfig.repository

import com.fenlarex.jalvitro.unirouter.pathconfig.Path
import io.reactivex.Observable

internal interface PathConfigRepository {
    fun loadPathConfig(path: Path): Observable<Map<String, String>>
}
