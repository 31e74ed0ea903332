package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

/** Puts the fragment in place of whatever the activity's container holds, and commits. */
fun FragmentActivity.replaceFragment(containerId: Int, fragment: Fragment) {
    supportFragmentManager.beginTransaction()
        .replace(containerId, fragment, fragment.javaClass.name)
        .commit()
}

/** Puts the child in place of whatever this fragment's container holds; the caller commits. */
fun Fragment.replaceChildFragment(fragment: Fragment, containerId: Int, tag: String): FragmentTransaction {
    return childFragmentManager.beginTransaction().replace(containerId, fragment, tag)
}
