/*
 * Picks the app's display locale from the saved language preference. A saved English or Chinese
 * choice maps to a fixed locale. Anything else falls back to the system's first locale, including
 * having no context or no saved value. Both static accessors go through the one shared instance.
 */
package unnamed

import android.content.Context
import android.os.LocaleList
import com.fenlarex.application.GiveApplication
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import java.util.Locale

/**
 * The app's display language: the one chosen in the general settings ("language_english" or
 * "language_chinese"), else the system's first locale.
 */
class LanguageManager {

    fun getLocale(): Locale {
        val context: Context? = GiveApplication.getAppContext()
        // Without an application context the preference cannot be read, so the system locale is
        // used.
        val saved = if (context == null) null else SpUtilsForGive.getString(context, KEY_LANGUAGE, null)
        return when (saved) {
            LANGUAGE_ENGLISH -> Locale.ENGLISH
            LANGUAGE_CHINESE -> Locale.SIMPLIFIED_CHINESE
            else -> LocaleList.getDefault()[0] ?: Locale.getDefault()
        }
    }

    companion object {
        const val KEY_LANGUAGE = "key_app_language"
        const val LANGUAGE_ENGLISH = "language_english"
        const val LANGUAGE_CHINESE = "language_chinese"

        @JvmField
        val instance = LanguageManager()

        fun getLocale(): Locale = instance.getLocale()

        fun currentLocale(): Locale = instance.getLocale()
    }
}
