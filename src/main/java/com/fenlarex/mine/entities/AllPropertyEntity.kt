/*
 * Wraps a nullable asset list, kept by @Keep through code shrinking.
 */
package com.fenlarex.mine.entities

import androidx.annotation.Keep

@Keep
data class AllPropertyEntity(
    var assets: ArrayList<AssetEntity>?,
)
