package unnamed

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A tab page that shows one of several child fragments (the CMS page or the native fallback) in
 * its container: a CMS child reports whether it loaded and hands over the fragment to show.
 */
interface FragmentSwitcher {

    /** Shows f in the container; null drops the pending fragment. */
    fun switchToFragment(f: Fragment?)

    /** The CMS page reports whether its UI loaded; false means the native page is used. */
    fun onCMSUILoaded(hasLoaded: Boolean)

    companion object {
        /** Replaces whatever the activity shows in containerId with fragment. */
        @JvmStatic
        fun replace(activity: FragmentActivity, @IdRes containerId: Int, fragment: Fragment) {
            if (activity.isFinishing || activity.supportFragmentManager.isDestroyed) {
                return
            }
            activity.supportFragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss()
        }
    }
}
