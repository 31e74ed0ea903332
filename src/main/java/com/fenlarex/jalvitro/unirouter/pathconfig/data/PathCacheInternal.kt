/*
 * Stores each Path's string map in the app's internal files directory, with the path's hash on the
 * first line and the map as JSON after it. savePath writes this layout, readPath skips the hash
 * line and parses the rest, and checkReloadIndeed compares the stored first line with path.hash to
 * decide whether the cache is stale. All three use the same file name, which gets a "debug_"
 * prefix while PathLoader.isDebug() is true, so debug and release caches are kept apart.
 */
package com.fenlarex.jalvitro.unirouter.pathconfig.data

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenlarex.jalvitro.unirouter.pathconfig.Path
import com.fenlarex.jalvitro.unirouter.pathconfig.PathLoader
import com.fenlarex.jalvitro.unirouter.pathconfig.PathLogger

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter

/**
 * 缓存读取与写入
 */
class PathCacheInternal(private val context: Context) : PathCache {

    private fun getPathFile(path: Path): File {
        val pathSaveName = getPathSaveName(path)
        return File(context.filesDir, pathSaveName)
    }

    private fun getPathSaveName(path: Path): String {
        // For example, a saveName of "routes.json" is stored as "debug_routes.json" in debug mode.
        return if (PathLoader.isDebug()) {
            "debug_${path.saveName}"
        } else {
            path.saveName
        }
    }

    override fun checkReloadIndeed(path: Path): Boolean {
        val pathSaveName = getPathSaveName(path)
        val pathFile = File(context.filesDir, pathSaveName)
        PathLogger.d("checkReloadIndeed, pathFile:${pathFile.absoluteFile}")
        // With no cached file there is nothing to compare, so a reload is needed.
        if (!pathFile.exists()) {
            return true
        }
        BufferedReader(InputStreamReader(FileInputStream(pathFile))).use {
            val fileSign: String? = it.readLine()
            // Only the first line is read; any difference from the current hash marks the cache as
            // outdated.
            return fileSign != path.hash
        }
    }

    override fun readPath(path: Path): Map<String, String> {
        val pathFile = getPathFile(path)

        if (!pathFile.exists()) {
            // A missing cache gives an empty map rather than null.
            return mapOf()
        }
        PathLogger.d("readPath from $pathFile")
        return BufferedReader(InputStreamReader(FileInputStream(pathFile))).use {
            it.readLine() // skip hash value
            Gson().fromJson(it.readText(), object : TypeToken<HashMap<String, String>>() {}.type)
        }
    }

    /**
     * The file is overwritten each time, and the hash must be written first because both readers
     * expect it on the first line.
     */
    override fun savePath(path: Path, map: Map<String, String>) {
        BufferedWriter(OutputStreamWriter(FileOutputStream(getPathFile(path)))).use {
            it.write(path.hash)
            it.newLine()
            it.write(Gson().toJson(map))
        }
    }
}
