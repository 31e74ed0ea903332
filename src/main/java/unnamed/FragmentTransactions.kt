package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Puts a fragment into a container view, replacing what the container held.
 */
object FragmentTransactions {

    /** Into a container of the parent fragment's own layout (its child fragment manager). */
    @JvmStatic
    fun replaceFragment(parent: Fragment, containerId: Int, fragment: Fragment) {
        parent.childFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    /** Into a container of the activity's layout. */
    @JvmStatic
    fun showFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }
}
