/*
 * Holds the AI assistant entry response that Gson parses: whether to show it, avatar images, an
 * optional message, chat links and recommended items. Integer status fields become booleans
 * through helper functions that compare them with the companion constants, so a null or unknown
 * value reads as false.
 */
package com.fenlarex.jalvitro.assistant.entities.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, since Gson
 * fills them by reflection.
 */
@Keep
data class AiEntryRsp(
    @SerializedName("is_show")
    val isShow: Int? = 0, // 0:不显示AI  1:显示
    @SerializedName("image_url")
    val imageUrl: String? = "", //旧版
    @SerializedName("avatar_bg_image")
    val avatarBgImage: String? = "", //新版底座
    @SerializedName("avatar_fg_image")
    val avatarFgImage: String? = "", //新版头像
    @SerializedName("msg")
    val msg: Msg? = null,
    @SerializedName("chatbot_url")
    val chatBotUrl: String? = "",
    @SerializedName("link_url")
    val linkUrl: String? = "", //从设置跳转聊天页面
    @SerializedName("content")
    val content: String? = "",
    @SerializedName("style_status")
    val styleStatus: Int? = 0, // 0:无配置 1':已配置但未设置 2':已设置
    @SerializedName("is_festival")
    val isFestival: Int? = 0, // 0:非特殊时刻，默认展示 1':特殊时候，展示AI新图形象
    @SerializedName("personality_status")
    val personalityStatus: Int? = 0, // 0:无配置 1':已配置但未设置 2':已设置
    @SerializedName("mini_ai_avatar")
    val miniAiAvatar: String? = "", //新版小尺寸头像
    @SerializedName("ai_avatar")
    val aiAvatar: String? = "", //新版大尺寸头像
    @SerializedName("recommends")
    val recommends: ArrayList<AiRecommendEntity>? = null
) {

    data class Msg(
        @SerializedName("id")
        val id: String? = "",
        @SerializedName("text")
        val text: String? = "",
        @SerializedName("link_url")
        val linkUrl: String? = "",
        @SerializedName("bg_img")
        val bgImg: String? = ""
    )

    data class AiRecommendEntity(
        @SerializedName("id")
        val id: String? = "",
        @SerializedName("text")
        val text: String? = "",
        @SerializedName("link_url")
        val linkUrl: String? = "",
        @SerializedName("track_app_id")
        private val trackId: String? = null,
        @SerializedName("img_url")
        val imgUrl: String? = ""
    ) {
        // Falls back to the id when no track id was delivered
        fun getTrackId(): String {
            // A null or empty track id falls back to the id, so trackId "" with id "7" gives "7";
            // a null id becomes the string "null".
            return trackId?.takeIf { it.isNotEmpty() } ?: id.toString()
        }
    }

    /**
     * Only 1 counts as shown, so 0 or null hides the entry.
     */
    fun isShow() = isShow == IS_SHOW
    fun isFestival() = isFestival == IS_SHOW
    /**
     * Returns true whatever the response holds.
     */
    fun isNewAI() = true //目前只有新版AI使用
    /**
     * Only 2 (already set) counts, so 1 (configured but not set) returns false.
     */
    fun isSetPersonality() = personalityStatus == TAG_HAS_SET
    fun isSetStyle() = styleStatus == STYLE_HAS_SET


    /**
     * The personality and style checks use separate constants even though both equal 2.
     */
    companion object {
        private const val IS_SHOW = 1
        private const val TAG_HAS_SET = 2
        private const val STYLE_HAS_SET = 2
    }
}
