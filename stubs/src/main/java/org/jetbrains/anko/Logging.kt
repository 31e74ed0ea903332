// Stand-in for Anko's logging (org.jetbrains.anko.AnkoLogger): c() is the shrunk name of AnkoLogger.info, which writes to the device log under the class's tag.
package org.jetbrains.anko

import android.util.Log

interface AnkoLogger {
    val loggerTag: String
        get() {
            val tag = javaClass.simpleName
            return if (tag.length <= 23) tag else tag.substring(0, 23)
        }
}

fun AnkoLogger.c(message: Any?) {
    Log.i(loggerTag, message?.toString() ?: "null")
}
