/*
 * Provides null-tolerant Uri extensions for reading, mapping, appending and removing query
 * parameters; a null receiver yields "", 0, an empty map or null.
 */
package com.fenlarex.jalvitro.unirouter.pathconfig

import android.net.Uri

/**
 * Extensions on Uri
 */
internal fun Uri?.getQueryParameter(key: String): String {
    // Member functions win over extensions in Kotlin, so this calls the platform
    // Uri.getQueryParameter rather than recursing.
    return this?.getQueryParameter(key) ?: ""
}

internal fun Uri?.queryParameterSize(): Int {
    return this?.queryParameterNames?.size ?: 0
}


internal fun Uri?.queryToMap(): Map<String, String> {
    if (this == null) {
        return emptyMap()
    }
    val queryParameterNames = queryParameterNames
    // A name that appears several times maps to the first value only.
    return queryParameterNames.map { queryParameterName ->
        queryParameterName to (getQueryParameter(queryParameterName) ?: "")
    }.toMap()
}


/**
 * appendQueryParameter extends Uri add new func: the pair is encoded and goes before any fragment.
 */
internal fun Uri?.appendQueryParameter(key: String, value: String): Uri? {
    this ?: return null
    return buildUpon().appendQueryParameter(key, value).build()
}

/**
 * removeQueryParameter extends Uri add new func
 */
internal fun Uri?.removeQueryParameter(key: String): Uri? {
    this ?: return null
    // Rebuilds from scheme, authority and path alone, so any fragment is not carried over, and
    // every occurrence of key is removed.
    return Uri.Builder().scheme(scheme).authority(authority).path(path).apply {

        for (queryParameterName in queryParameterNames) {
            if (queryParameterName != key) {
                appendQueryParameter(
                    queryParameterName,
                    getQueryParameter(queryParameterName)
                )
            }
        }
    }.build()
}
