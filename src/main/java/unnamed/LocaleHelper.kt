package unnamed

import java.util.Locale

/**
 * The locale that texts from the server are shown in: the app's display language.
 */
class LocaleHelper {
    companion object {
        fun getLocale(): Locale = LanguageManager.instance.getLocale()

        fun currentLocale(): Locale = LanguageManager.instance.getLocale()
    }
}
