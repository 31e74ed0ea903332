/*
 * Gson model for a list of styles with snake_case JSON keys; each style's integer is_selected
 * field is turned into a boolean by comparing it with the constant in the outer class's companion.
 */
package com.fenlarex.jalvitro.assistant.entities.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class AIStylesCollection(
    var styles: ArrayList<AIStyle>
) {

    fun isEmpty() = styles.isEmpty()

    class AIStyle(
        var id: Int,
        var name: String,
        @SerializedName("is_selected")
        var isSelected: Int,
        var content: String,
        @SerializedName("icon_img")
        var iconImage: String,
        var desc: String,
        @SerializedName("border_color")
        var borderColor: String,
        @SerializedName("init_img")
        var initImage: String,
        @SerializedName("button_img")
        var buttonImage: String
    ) {

        // Only the value 1 counts as selected, so 0, 2 or a negative value all give false.
        fun isSelectedFlag(): Boolean {
            return isSelected == FLAG_AI_STYLE_SELECTED
        }
    }

    companion object {
        private const val FLAG_AI_STYLE_SELECTED = 1
    }
}
