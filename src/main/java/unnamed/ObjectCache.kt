package unnamed

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Keeps Serializable objects under a key, one file each in the app's cache directory, so they
 * outlive the process. A null value removes the key.
 */
class ObjectCache private constructor(private val dir: File) {

    fun put(key: String, value: Serializable?) {
        if (value == null) {
            remove(key)
            return
        }
        try {
            ObjectOutputStream(FileOutputStream(File(dir, key))).use { it.writeObject(value) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The stored object, or null when there is none or it can no longer be read. */
    fun getAsObject(key: String): Any? {
        val file = File(dir, key)
        if (!file.exists()) {
            return null
        }
        return try {
            ObjectInputStream(FileInputStream(file)).use { it.readObject() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun remove(key: String): Boolean = File(dir, key).delete()

    companion object {
        private const val DIR_NAME = "ObjectCache"

        @JvmStatic
        fun get(context: Context): ObjectCache {
            val dir = File(context.cacheDir, DIR_NAME)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return ObjectCache(dir)
        }
    }
}
