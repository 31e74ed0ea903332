/*
 * Gson-mapped redirect_url and referer strings, both nullable and defaulting to null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class RefererConfig(
    @SerializedName("redirect_url")
    val redirectUrl: String? = null,

    @SerializedName("referer")
    val referer: String? = null
)
