// Stand-in for Anko's logging (org.jetbrains.anko.AnkoLogger): AnkoLogger.info writes to the device log under the class's tag.
package org.jetbrains.anko

import android.util.Log

interface AnkoLogger {
    val loggerTag: String
        get() {
            val tag = javaClass.simpleName
            return if (tag.length <= 23) tag else tag.substring(0, 23)
        }
}

fun AnkoLogger.info(message: Any?) {
    Log.i(loggerTag, message?.toString() ?: "null")
}
