package unnamed

import com.fenlarex.application.GiveApplication

/** Page views of the tabs, as path and page name. */
object Analytics {
    @JvmStatic
    fun trackPage(path: String, name: String) {
        EventPoster.trackPage(GiveApplication.appHolder.application, name, mapOf("\$url" to path, "\$title" to name))
    }
}
