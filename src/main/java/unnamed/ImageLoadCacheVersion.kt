/*
 * Keeps an image-load cache version stored through SpUtilsForGive under one key and cached in
 * memory after the first read.
 */
package unnamed

import android.content.Context
import com.fenlarex.jalvitro.utils.SpUtilsForGive

object ImageLoadCacheVersion {
    private const val KEY_IMAGE_LOAD_CACHE: String = "key_image_load_cache"
    @JvmField
    var cachedVersion: Int = -1

    fun getCachedVersion(context: Context): Int {
        // -1 means "not read yet", and an absent key reads as 0.
        if (cachedVersion == -1) {
            cachedVersion =
                SpUtilsForGive.getInt(context, KEY_IMAGE_LOAD_CACHE, 0)
        }
        return cachedVersion
    }

    fun updateCachedVersion(context: Context, versionCode: Int) {
        val current = getCachedVersion(context)
        // Stored 3: passing 2 or 3 changes nothing, while 5 updates memory and storage.
        if (versionCode > current) {
            cachedVersion = versionCode
            SpUtilsForGive.putInt(context, KEY_IMAGE_LOAD_CACHE, versionCode)
        }
    }
}
