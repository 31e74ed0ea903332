package unnamed

import android.content.Context
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import java.util.Locale

/**
 * Saves the display language picked in the settings or by a web page ("language_english" or
 * "language_chinese"); LanguageManager reads it back, and it takes effect on screens created
 * afterwards.
 */
object LanguageHelper {

    val currentLocale: Locale
        get() = LanguageManager.instance.getLocale()

    fun saveLanguage(context: Context, language: String) {
        SpUtilsForGive.putString(context, LanguageManager.KEY_LANGUAGE, language)
    }

    fun setLanguage(context: Context, language: String) {
        saveLanguage(context, language)
    }
}
