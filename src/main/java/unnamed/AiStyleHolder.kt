package unnamed

import android.content.Context
import com.fenlarex.jalvitro.assistant.entities.AiStyleEntity
import com.fenlarex.jalvitro.utils.SpUtilsForUser

/**
 * Carries one AiStyleEntity and no other state.
 */
class AiStyleHolder(val styleEntity: AiStyleEntity) {

    companion object {
        private const val KEY_CUSTOM_AVATAR_BG = "key_ai_custom_avatar_bg"
        private const val KEY_CUSTOM_AVATAR_FG = "key_ai_custom_avatar_fg"

        /** Whether the user keeps an assistant avatar of their own (its background image is stored). */
        @JvmStatic
        fun hasCustomAvatar(context: Context?): Boolean = !getCustomAvatar(context).first.isNullOrEmpty()

        /** The user's own avatar: its background and foreground image urls. */
        @JvmStatic
        fun getCustomAvatar(context: Context?): Pair<String?, String?> = Pair(
            SpUtilsForUser.getString(context, KEY_CUSTOM_AVATAR_BG, ""),
            SpUtilsForUser.getString(context, KEY_CUSTOM_AVATAR_FG, "")
        )
    }
}
