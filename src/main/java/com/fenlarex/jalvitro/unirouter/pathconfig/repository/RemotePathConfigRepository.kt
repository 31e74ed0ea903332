/*
 * Fetches text over HTTP with one shared OkHttpClient and turns it into a list of urls or a
 * key-to-route map. Each load is a cold Observable that does the blocking download on whatever
 * thread subscribes, and any failure arrives as onError.
 */
package com.fenlarex.jalvitro.unirouter.pathconfig.repository

import com.fenlarex.jalvitro.unirouter.pathconfig.Path
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Downloads the bucket list (one config file url a line) and the config files (a JSON object of
 * key -> route uri).
 */
internal class RemotePathConfigRepository(private val bucketUrl: String) : PathConfigRepository {

    private val client = OkHttpClient()

    fun loadBucket(): Observable<List<String>> {
        return Observable.fromCallable {
            // Lines are trimmed and blank ones dropped, so a body made of "a", an empty line and "
            // b " gives [a, b].
            download(bucketUrl).lines().map { it.trim() }.filter { it.isNotEmpty() }
        }
    }

    override fun loadPathConfig(path: Path): Observable<Map<String, String>> {
        return Observable.fromCallable {
            val map: Map<String, String>? = Gson().fromJson(
                download(path.url),
                object : TypeToken<HashMap<String, String>>() {}.type
            )
            // Gson yields null for an empty body or a JSON null; this line turns that into an
            // IOException.
            map ?: throw IOException("empty config file ${path.url}")
        }
    }

    private fun download(url: String): String {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("GET $url failed: ${response.code}")
            }
            return response.body?.string() ?: throw IOException("GET $url gave no body")
        }
    }
}
