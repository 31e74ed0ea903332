/*
 * Keeps an in-memory route table that starts from a JSON asset and is refreshed from a remote
 * bucket. loadAllConfig is throttled by a time limit. It fetches the bucket's list of config URLs,
 * loads each URL from remote or local storage, and merges every emitted map into routes on an io
 * thread. Failures fall back from remote to local to the default asset, so each load still emits a
 * map. getRouteValue reads the table at any time.
 */
package com.fenlarex.jalvitro.unirouter.pathconfig.usecase

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenlarex.jalvitro.unirouter.pathconfig.Path
import com.fenlarex.jalvitro.unirouter.pathconfig.PathLogger
import com.fenlarex.jalvitro.unirouter.pathconfig.data.PathCache
import com.fenlarex.jalvitro.unirouter.pathconfig.data.PathCacheInternal
import com.fenlarex.jalvitro.unirouter.pathconfig.repository.LocalPathConfigRepository
import com.fenlarex.jalvitro.unirouter.pathconfig.repository.PathConfigRepository
import com.fenlarex.jalvitro.unirouter.pathconfig.repository.RemotePathConfigRepository
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

internal class ConfigUseCase(
    context: Context,
    private val mBucketUrl: String,
    private val mDefaultConfigFileName: String = "default_config.gdhecate"
) {

    /**
     * Although lazy, this is created during construction, because the localRepository initializer
     * below reads it.
     */
    private val mSaveData: PathCache by lazy {
        PathCacheInternal(context)
    }

    private val remoteRepository: RemotePathConfigRepository = RemotePathConfigRepository(mBucketUrl)
    private val localRepository: PathConfigRepository = LocalPathConfigRepository(mSaveData)
    /**
     * Concurrent because load threads write it while getRouteValue reads it, and a later putAll
     * overwrites earlier values for the same key.
     */
    private val routes: MutableMap<String, String> = ConcurrentHashMap()
    /**
     * Stays zero until a bucket list loads, so the first loadAllConfig call always passes the
     * throttle.
     */
    private var lastLoadBucketTime: Long = 0
    private var mLoadBucketTimeLimit: Long = TimeUnit.MINUTES.toMillis(5)

    init {
        // Defaults are read synchronously here, so lookups have answers before any remote load
        // finishes.
        routes.putAll(loadDefault(context.applicationContext))
    }


    private fun checkReloadBucketIndeed(): Boolean {
        val currentTime = System.currentTimeMillis()
        PathLogger.d(
            ">>>>>> checkReloadBucketIndeed from " + mBucketUrl + " >>>>>>>> "
                    + "start currentTime is " + currentTime + " lastLoadBucketTime is " + lastLoadBucketTime
        )
        // With the 300000 ms limit, a call 200000 ms after the last bucket load returns false.
        return currentTime - lastLoadBucketTime >= mLoadBucketTimeLimit
    }


    private fun loadConfig(context: Context, url: String): Observable<Map<String, String>> {

        // the hash sits between the url's last '-' and its last '.'
        val path = Path().apply {
            this.url = url
            // For .../routes-abc123.json this gives hash abc123, saveName routes.json and name
            // routes-abc123.json.
            this.hash = url.substringAfterLast('-', "").substringBeforeLast('.')
            this.saveName = url.substringAfterLast('/', "").replace("-$hash", "")
            this.name = url.substringAfterLast('/', "")
        }

        // This check runs when loadConfig is called, not when the returned Observable is
        // subscribed.
        val result: Observable<Map<String, String>> = if (mSaveData.checkReloadIndeed(path)) {
            PathLogger.d("loadConfig from remote $path")
            remoteRepository.loadPathConfig(path).map { t ->
                for ((key1, value1) in t) {

                    PathLogger.d("key:$key1, value:$value1")

                }

                // Routes are also updated by loadAllConfig's onNext, which rewrites the same
                // entries.
                routes.putAll(t)

                PathLogger.d(" load $path config from remote success, size: ${t.size}")
                // Reached only after a successful fetch and after routes is updated.
                mSaveData.savePath(path, t)
                t
            }.onErrorResumeNext { e: Throwable ->
                PathLogger.e("load $path config from remote error : ${e.message} ")
                // An error from the fetch or from the map block above, savePath included, falls
                // back to local and then to the default asset.
                loadLocalOrDefault(context, path)
            }
        } else {
            loadLocalOrDefault(context, path)
        }
        return result
    }

    private fun loadDefault(context: Context): Map<String, String> {
        PathLogger.d("loadPathConfig from default : $mDefaultConfigFileName")
        return loadFileToRoute(context, mDefaultConfigFileName)
    }

    private fun loadFileToRoute(context: Context, assertFileName: String): Map<String, String> {
        return try {
            // The reader is closed even if parsing throws, but only IOException is caught and
            // turned into an empty map.
            InputStreamReader(context.assets.open(assertFileName)).use { inputStreamReader ->
                Gson().fromJson<Map<String, String>>(inputStreamReader, object : TypeToken<HashMap<String, String>>() {}.type)
            }
        } catch (e: IOException) {
            PathLogger.e("loadFileToRoute error : ${e.message}")
            e.printStackTrace()
            mapOf()
        }

    }

    private fun loadLocalOrDefault(context: Context, path: Path): Observable<Map<String, String>> {
        val applicationContext = context.applicationContext
        PathLogger.d("load $path config  from local ")
        val map = localRepository.loadPathConfig(path)
        // If the local load fails, the default asset map is used instead. This map reaches routes
        // only through loadAllConfig's onNext.
        return map.onErrorReturn {
            loadDefault(applicationContext)
        }
    }

    private fun loadRemoteConfig(context: Context): Observable<Map<String, String>> {
        return remoteRepository.loadBucket().flatMap { strings ->
            PathLogger.d(" loadBucket from remote success ")
            val mutableList = ArrayList<Observable<Map<String, String>>>(strings.size)
            for (url in strings) {
                PathLogger.d(" load $url config start from remote ")
                mutableList.add(loadConfig(context, url))
            }
            // Set only after the bucket list arrives, so after a failed bucket fetch the next call
            // tries again.
            lastLoadBucketTime = System.currentTimeMillis()
            // concat runs the per-URL streams one at a time in bucket order, so a later URL wins
            // when keys conflict.
            Observable.concat(Observable.fromIterable(mutableList))
        }.onErrorResumeNext { e: Throwable ->
            PathLogger.d("loadBucket error : ${e.message}")
            // If the bucket fetch fails, the default map is emitted as the only item.
            Observable.just(loadDefault(context))
        }
    }

    internal fun getRouteValue(key: String): String? {
        return routes[key]
    }

    internal fun loadAllConfig(context: Context) {
        if (!checkReloadBucketIndeed()) {
            return
        }

        PathLogger.d(
            ">>>>>> real start   loadBucket  from " + mBucketUrl + " >>>>>>>> "
                    + " currentTime is " + System.currentTimeMillis() + " lastLoadBucketTime is " + lastLoadBucketTime
        )
        // There is no observeOn, so onNext runs on the io thread and this method returns at once.
        loadRemoteConfig(context.applicationContext)
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableObserver<Map<String, String>>() {
                override fun onNext(t: Map<String, String>) {
                    PathLogger.d("loadBucket onNext loadBucket size:" + t.size)
                    routes.putAll(t)
                }

                override fun onComplete() {
                    PathLogger.d(" loadBucket onComplete and all size:" + routes.size)
                }

                override fun onError(e: Throwable) {
                    PathLogger.e(" loadBucket onError : ${e.message}")
                }
            })
    }


    /**
     * The limit is in milliseconds. With zero or less, every loadAllConfig call reloads.
     */
    internal fun setLoadBucketTimeLimit(limit: Long) {
        mLoadBucketTimeLimit = limit
    }
}
