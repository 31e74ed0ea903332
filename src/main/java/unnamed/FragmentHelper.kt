package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Puts child fragments into a container of their parent fragment, or into any fragment manager's
 * container.
 */
object FragmentHelper {

    /** Adds the child into the container; the caller commits. */
    @JvmStatic
    fun add(parent: Fragment, child: Fragment, containerId: Int, tag: String): FragmentTransaction {
        return parent.childFragmentManager.beginTransaction().add(containerId, child, tag)
    }

    /** Puts the child in place of whatever the container holds; the caller commits. */
    @JvmStatic
    fun placeChildFragment(parent: Fragment, child: Fragment, containerId: Int, tag: String): FragmentTransaction {
        return parent.childFragmentManager.beginTransaction().replace(containerId, child, tag)
    }

    /** Adds the child into the container and commits, tagged with its class name. */
    @JvmStatic
    fun addFragment(parent: Fragment, containerId: Int, child: Fragment) {
        parent.childFragmentManager.beginTransaction()
            .add(containerId, child, child.javaClass.name)
            .commit()
    }

    /** Shows the fragment in the container: added the first time, shown again after that. */
    @JvmStatic
    fun showInContainer(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int, tag: String) {
        val transaction = fragmentManager.beginTransaction()
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(containerId, fragment, tag)
        }
        transaction.commit()
    }
}
