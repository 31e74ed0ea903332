/*
 * Keeps its own list of fragments next to a FragmentManager, so that a back action can remove the
 * visible fragment and show the one beneath it. Adding pushes onto the list only when asked,
 * adding and showing set currentFragment, and popping removes currentFragment and then shows the
 * list's last entry. Every transaction goes through commitSafely.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.fenlarex.jalvitro.utils.LogUtil

/**
 * Fragment 栈管理
 */
class FragmentStackManager private constructor() {
    /**
     * 栈
     */
    private val fragmentStack = ArrayList<Fragment>()

    /**
     * The fragment most recently added or shown; hiding does not clear it, and popping replaces it
     * only when the list still has an entry.
     */
    var currentFragment: Fragment? = null
        private set

    /**
     * 添加一个fragment到栈顶上
     */
    fun addFragment(
        fragmentManager: FragmentManager,
        resourceLayoutId: Int,
        fragment: Fragment,
        tag: String,
        addToBackStack: Boolean
    ) {
        val fragmentTransaction = fragmentManager.beginTransaction().add(
            resourceLayoutId,
            fragment, tag
        )
        // The list and currentFragment are updated even when commit threw and the error was only
        // logged.
        fragmentTransaction.commitSafely()
        if (addToBackStack) {
            //跳过栈就不添加到管理栈中
            fragmentStack.add(fragment)
        }
        currentFragment = fragment

    }

    /**
     * 隐藏当前fragment，显示tag对应的fragment，不存在时创建并添加
     */
    fun showOrAddFragment(
        fragmentManager: FragmentManager,
        resourceLayoutId: Int,
        tag: String,
        createFragmentMethod: () -> Fragment,
        addToBackStack: Boolean = false
    ) {
        // Only the current fragment is hidden, so any other shown fragments stay visible.
        currentFragment?.let {
            hideFragment(fragmentManager, it)
        }
        // An existing fragment with this tag is reused; the factory runs only when none is found.
        val showFragment = fragmentManager.findFragmentByTag(tag)
        if (null == showFragment) {
            addFragment(
                fragmentManager,
                resourceLayoutId,
                createFragmentMethod.invoke(),
                tag,
                addToBackStack)
        } else {
            showFragment(fragmentManager, showFragment)
        }

    }

    /**
     * 回退栈, 如果有就回退
     * @return 是否有消费
     */
    fun popBackStack(fm: FragmentManager): Boolean {
        //去掉最上面的
        currentFragment?.let { this.removeFragment(fm, it) }
        //再显示上面的
        val size = this.fragmentStack.size
        // Example: with list [A, B] and B current, B is removed, the list becomes [A], A is shown
        // and true is returned; with an empty list, false is returned.
        if (size > 0) {
            val fragment = this.fragmentStack[size - 1]
            showFragment(fm, fragment)
            return true
        }
        return false

    }


    /**
     * 移除一个fragment
     */
    fun removeFragment(fm: FragmentManager, fragment: Fragment) {
        // Taking it off the list first means the last entry afterwards is the fragment beneath it.
        if (fragmentStack.contains(fragment)) {
            fragmentStack.remove(fragment)
        }
        val fragmentTransaction = fm.beginTransaction().remove(fragment)
        fragmentTransaction.commitSafely()
    }

    /**
     * 显示一个fragment
     */
    fun showFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        currentFragment = fragment
        val fragmentTransaction = fragmentManager.beginTransaction().show(fragment)
        fragmentTransaction.commitSafely()
    }


    fun hideFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        val fragmentTransaction = fragmentManager.beginTransaction().hide(fragment)
        fragmentTransaction.commitSafely()
    }

    /**
     * Exceptions from commit are logged, not thrown, so callers carry on as if the transaction had
     * succeeded.
     */
    fun FragmentTransaction.commitSafely() {
        try {
            commit()
        } catch (e: Exception) {
            LogUtil.e("FragmentStackManager", "commitInternal error ", e, true)
        }
    }


    companion object {
        fun create(): FragmentStackManager {
            return FragmentStackManager()
        }
    }
}
