package com.fenlarex.jalvitro.unirouter.pathconfig.repository

import com.fenlarex.jalvitro.unirouter.pathconfig.Path
import com.fenlarex.jalvitro.unirouter.pathconfig.data.PathCache
import io.reactivex.Observable

/**
 * The route map of one config file from its saved copy.
 */
internal class LocalPathConfigRepository(private val cache: PathCache) : PathConfigRepository {

    override fun loadPathConfig(path: Path): Observable<Map<String, String>> {
        return Observable.fromCallable { cache.readPath(path) }
    }
}
