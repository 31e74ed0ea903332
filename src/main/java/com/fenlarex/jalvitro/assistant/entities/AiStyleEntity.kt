/*
 * Holds the chat screen's style settings as read from JSON by Gson; each @SerializedName gives the
 * JSON key. Every field is a nullable String, so any key missing from the payload comes through as
 * null. Colors and images stay unparsed strings here, and whoever reads them must check for null
 * and handle the format.
 */
package com.fenlarex.jalvitro.assistant.entities

import com.google.gson.annotations.SerializedName

data class AiStyleEntity(
    /**导航渐变背景色**/
    @SerializedName("chatbot_navigation_bg")
    val chatbotNavigationBg: String?,
    /**首页天气文字颜色**/
    @SerializedName("weather_text_color")
    val weatherTextColor: String?,
    /**输入样式图标**/
    @SerializedName("input_method_icon_voice")
    val inputMethodIconVoice: String?,
    /**输入样式图标**/
    @SerializedName("input_method_icon_kb")
    val inputMethodIconKb: String?,
    /**声波被按住之后的颜色**/
    @SerializedName("voice_button_selected_color")
    val voiceButtonSelectedColor: String?,
    /**对话文字颜色**/
    @SerializedName("dialog_text_color")
    val dialogTextColor: String?,
    /**对话框背景色**/
    @SerializedName("dialog_text_bg_color")
    val dialogTextBgColor: String?,
    /**消息列表标题颜色**/
    @SerializedName("msglist_title_color")
    val msgListTitleColor: String?,
    /**消息列表边框线颜色**/
    @SerializedName("msglist_border_color")
    val msgListBorderColor: String?,
    /**用户标签中按下状态的头像**/
    @SerializedName("user_tag_head_img")
    val userTagHeadImg: String?,
    /**用户标签选中状态的文字颜色**/
    @SerializedName("user_tag_selected_color")
    val userTagSelectedColor: String?,
    @SerializedName("entry_avatar_bg")
    val entryAvatarBg: String?,
    @SerializedName("entry_avatar_fg")
    val entryAvatarFg: String?,
    @SerializedName("chatbot_avatar_bg")
    val chatBotAvatarBg: String?,
    @SerializedName("chatbot_avatar_fg")
    val chatBotAvatarFg: String?,
    @SerializedName("new_msg_bg_color")
    val newMsgBgColor: String?,
)
