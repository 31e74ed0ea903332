/*
 * Gson-mapped model of a style picker: the server sends styles and buttons, and selectStyle works
 * out the current style from each Style's is_selected flag.
 */
package com.fenlarex.jalvitro.assistant.entities

import com.google.gson.annotations.SerializedName

data class ChatSwitchStyle(
    @SerializedName("styles") val styles: ArrayList<Style>? = null,
    @SerializedName("buttons") val buttons: ArrayList<ChatButtonInfo>? = null
) {
    val selectStyle: Style?
        get() {
            // Scans in list order and returns the first chosen style; the return inside forEach
            // leaves the getter itself, so with two flagged styles the earlier one wins, and a
            // null or empty list yields null.
            styles?.forEach {
                if (it.isChosen) {
                    return it
                }
            }
            return null
        }
    data class Style(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("is_selected") var isSelected: Int? = null,
        @SerializedName("content") val content: String? = null,
        @SerializedName("icon_img") val iconImg: String? = null,
        @SerializedName("desc") val desc: String? = null,
        @SerializedName("border_color") val borderColor: String? = null,
        @SerializedName("init_img") val initImg: String? = null
    ) {
        // The server marks the selected style with is_selected == 1
        val isChosen: Boolean
            get() = isSelected == 1
    }
}
