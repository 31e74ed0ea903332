/*
 * Holds a policy-change notice read from JSON; isValid counts a notice as usable only when its
 * contentUrl is non-empty.
 */
package com.fenlarex.launch.entities

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class PolicyChangedEntity(

	@SerializedName("button_txt")
	val buttonTxt: String? = null,

	@SerializedName("content_url")
	val contentUrl: String? = null,

	@SerializedName("title")
	val title: String? = null
): Serializable {

	fun isValid(): Boolean {
		return !contentUrl.isNullOrEmpty()
	}
}
