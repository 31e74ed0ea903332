package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps the login pages (BaseLoginActivity) that are open, in the order they were created;
 * each page enters on create and leaves on destroy.
 */
object LoginPageTracker {

    private val pages = ArrayList<WeakReference<Activity>>()

    @JvmStatic
    fun onPageCreated(page: Activity) {
        synchronized(pages) {
            pages.removeAll { it.get() == null }
            pages.add(WeakReference(page))
        }
    }

    @JvmStatic
    fun onPageDestroyed(page: Activity) {
        synchronized(pages) {
            pages.removeAll { it.get() == null || it.get() === page }
        }
    }
}
