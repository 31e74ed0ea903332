package unnamed

import android.content.Context
import android.text.TextUtils
import com.fenlarex.jalvitro.assistant.entities.AiStyleEntity
import com.fenlarex.jalvitro.assistant.entities.response.AiEntryRsp
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.SpUtilsForUser
import com.google.gson.Gson

/**
 * The AI assistant's chosen style (images and colours of the entry and the chat page) and
 * whether a festival look is on, kept per user. A style saved with notify posts AiStyleHolder, so
 * the pages showing the assistant restyle at once.
 */
object FestivalStyleCache {

    private const val KEY_STYLE = "key_ai_style_entity"
    private const val KEY_FESTIVAL = "key_ai_is_festival"

    private val gson = Gson()

    @JvmStatic
    fun getStyleEntity(context: Context?): AiStyleEntity? {
        val json = SpUtilsForUser.getString(context, KEY_STYLE, "")
        if (TextUtils.isEmpty(json)) {
            return null
        }
        return try {
            gson.fromJson(json, AiStyleEntity::class.java)
        } catch (e: Exception) {
            LogUtil.w("FestivalStyleCache: bad stored style " + e.message)
            null
        }
    }

    @JvmStatic
    @JvmOverloads
    fun saveStyleEntity(context: Context?, styleEntity: AiStyleEntity?, notify: Boolean = false) {
        if (styleEntity == null) {
            return
        }
        SpUtilsForUser.putString(context, KEY_STYLE, gson.toJson(styleEntity))
        if (notify) {
            BusManager.post(AiStyleHolder(styleEntity))
        }
    }

    /** Records whether the entry says a festival look is on (is_festival = 1). */
    @JvmStatic
    fun updateFestival(context: Context?, entry: AiEntryRsp) {
        SpUtilsForUser.putBoolean(context, KEY_FESTIVAL, entry.isFestival())
    }

    @JvmStatic
    fun isFestival(context: Context?): Boolean = SpUtilsForUser.getBoolean(context, KEY_FESTIVAL, false)
}
