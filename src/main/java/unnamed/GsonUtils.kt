/*
 * Wraps one shared Gson instance to convert objects, JSON trees and strings, and to parse JSON
 * objects into string-keyed maps through the type-token classes. Null inputs or results mostly
 * become empty strings, empty maps or null.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement

object GsonUtils {
    /**
     * Maps with non-primitive keys are written as arrays of key-value pairs instead of using the
     * key's toString.
     */
    private val gson: Gson = GsonBuilder().enableComplexMapKeySerialization().create()

    fun <T : Any?> fromJson(json: String, tclass: Class<T>): T {
        return gson.fromJson(json, tclass)
    }

    fun fromJsonElement(jsonElement: JsonElement, responseClass: Class<out Any>): Any? {
        return gson.fromJson(jsonElement, responseClass)
    }

    fun toJsonString(jsonElement: JsonElement?): String {
        return if (jsonElement == null) "" else gson.toJson(jsonElement) ?: ""
    }

    fun toMap(obj: Any?): Map<String, String> {
        // Round-trips through JSON text, so values must parse as strings; nested objects or arrays
        // make Gson throw.
        return parseStringMap(gson.toJson(obj)!!)
    }

    fun toJson(obj: Any?): String {
        return gson.toJson(obj) ?: ""
    }

    fun fromJsonNullable(data: JsonElement?, tClass: Class<*>): Any? {
        return if (data == null) null else gson.fromJson(data, tClass)
    }

    fun parseStringMap(json: String): Map<String, String> {
        // Gson yields null for empty input or the literal null, and that becomes an empty map.
        val retu = gson.fromJson<Map<String, String>>(json, StringMapTypeToken().type)
        return if (retu == null) {
            mapOf()
        } else {
            retu
        }
    }

    fun parseObjectMap(json: String): Map<String, Any?> {
        // Numbers in the parsed map come back as Gson's default number type, not their original
        // types.
        val retu = gson.fromJson<Map<String, Any>>(json, ObjectMapTypeToken().type)
        return if (retu == null) {
            mapOf()
        } else {
            retu
        }

    }
}
