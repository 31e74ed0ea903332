/*
 * Keeps in-memory AI entry state and persists per-user display flags and a tags JSON string
 * through SpUtilsForGive. Every stored key is the cached uid from UserSession followed by a fixed
 * suffix, so values saved for one user are not read for another.
 */
package unnamed

import android.content.Context
import com.fenlarex.jalvitro.assistant.entities.response.AiEntryRsp
import com.fenlarex.jalvitro.utils.SpUtilsForGive

object AiGuideStore {
    @JvmStatic
    var aiEntry: AiEntryRsp? = null

    @JvmStatic
    var enabled: Boolean = false

    /** Whether the current CMS home page shows its own AI floor (the enabled flag). */
    @JvmStatic
    fun hasAiFloor(): Boolean = enabled

    /**
     * Supplies the prefix for every preference key below, so a different cached uid reads and
     * writes a different set of values.
     */
    fun getUserKey(context: Context): String {
        return UserSession.getInstance().getCachedUid(context)
    }

    /**
     * Returns false when nothing has been stored yet for this user; isTagsShown behaves the same.
     */
    fun isStyleShown(context: Context): Boolean {
        return SpUtilsForGive.getBoolean(context, getUserKey(context) + "_key_is_showed_style", false)
    }

    fun isTagsShown(context: Context): Boolean {
        return SpUtilsForGive.getBoolean(context, getUserKey(context) + "_key_is_showed_tags", false)
    }

    fun saveShowStatus(context: Context, showStyle: Boolean, showTags: Boolean) {
        SpUtilsForGive.putBoolean(context, getUserKey(context) + "_key_is_showed_style", showStyle)
        SpUtilsForGive.putBoolean(context, getUserKey(context) + "_key_is_showed_tags", showTags)
    }

    fun saveTagsJson(context: Context, tagsJson: String) {
        SpUtilsForGive.putString(context, getUserKey(context) + "_key_tags", tagsJson)
    }

    /**
     * Returns an empty string when no tags have been saved for this user.
     */
    fun getTagsJson(context: Context): String {
        return SpUtilsForGive.getString(context, getUserKey(context) + "_key_tags", "")
    }

    /**
     * Sets only the style flag, while saveShowStatus writes both flags at once.
     */
    fun markStyleShown(context: Context) {
        SpUtilsForGive.putBoolean(context, getUserKey(context) + "_key_is_showed_style", true)
    }

    fun markTagsShown(context: Context) {
        SpUtilsForGive.putBoolean(context, getUserKey(context) + "_key_is_showed_tags", true)
    }
}
