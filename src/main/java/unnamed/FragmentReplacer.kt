package unnamed

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

/** Puts a fragment into a container, in place of what the container shows. */
object FragmentReplacer {

    /** A transaction of parent's children replacing containerId's content by child under tag; the caller commits it. */
    @JvmStatic
    fun replace(parent: Fragment, child: Fragment, @IdRes containerId: Int, tag: String?): FragmentTransaction =
        parent.childFragmentManager.beginTransaction().replace(containerId, child, tag)

    /** Replaces containerId's content in activity by fragment, at once. */
    @JvmStatic
    fun replaceFragment(activity: FragmentActivity, @IdRes containerId: Int, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, fragment)
            .commitAllowingStateLoss()
    }
}
