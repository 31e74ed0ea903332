/*
 * Reads a JSON file with Gson and returns the strings from its top-level "list" array as a new
 * mutable list.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject

import java.io.File
import java.io.FileReader

internal object FileListReader {
    fun loadListFromFile(file: File): MutableList<String> {
        val fileReader = FileReader(file)
        val gson = Gson()
        // use closes the reader even when parsing throws.
        val jsonObject = fileReader.use { gson.fromJson(it, JsonObject::class.java) }
        val jsonArray = jsonObject.getAsJsonArray("list")
        return jsonArray.map { it.asString }.toMutableList()
    }
}
