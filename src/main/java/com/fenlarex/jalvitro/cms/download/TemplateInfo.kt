/*
 * Describes one template entry from the config JSON. The identifying fields come from parse, while
 * the body fields are filled in later by TemplateDownloader. Body properties are left out of the
 * data-class equals, hashCode and copy, so the overridden toString is what shows them.
 */
package com.fenlarex.jalvitro.cms.download

import androidx.annotation.Keep

import com.google.gson.JsonObject

@Keep
data class TemplateInfo(
    val id: String,
    val name: String,
    val availableVersion: String? = null,
    val defaultProps: JsonObject? = null
) {

    var fileName: String? = ""
    var isAvailable: Boolean = false
    var absoluteFilePath: String? = ""

    override fun toString(): String {
        return "TemplateInfo(id='$id', name='$name', availableVersion=$availableVersion, defaultProps=$defaultProps, fileName=$fileName, isAvailable=$isAvailable, absoluteFilePath=$absoluteFilePath)"
    }

    companion object {
        /**
         * A missing id or name becomes "", and defaultProps falls back to the "defaultPros" key
         * when "defaultProps" is absent.
         */
        fun parse(it: JsonObject) = TemplateInfo(
            id = it["id"]?.asString ?: "",
            name = it["name"]?.asString ?: "",
            availableVersion = it["availableVersion"]?.asString,
            defaultProps = it.getAsJsonObject("defaultProps") ?: it.getAsJsonObject("defaultPros"),
        )
    }
}
