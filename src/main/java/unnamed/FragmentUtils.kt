package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * @des fragment帮助类，帮助fragment的展示
 */
class FragmentUtils {

    /**
     * Fragment帮助对象
     */
    companion object FragmentHelper {

        /**
         * 查找或创建 Fragment
         * @param fragmentManager Fragment 管理器
         * @param replaceResourceId 占位布局的资源 ID
         * @param tag Fragment 标签
         * @param createNewFragmentCallback 如果需要创建新的 Fragment，则调用此回调函数
         * @return Fragment 实例
         */
        @JvmStatic
        fun findOrCreateFragment(
            fragmentManager: FragmentManager,
            replaceResourceId: Int,
            tag: String,
            createNewFragmentCallback: () -> Fragment
        ): Fragment {
            // 尝试通过标签查找 Fragment
            var findFragmentByTag = fragmentManager.findFragmentByTag(tag)
            // Looking up by tag first means a fragment the manager already holds under this tag is
            // shown rather than added a second time.
            if (findFragmentByTag == null) {
                // 如果未找到 Fragment，则创建新的 Fragment
                findFragmentByTag = createNewFragmentCallback.invoke()
                // 开始事务，将新的 Fragment 添加到占位布局中
                fragmentManager.beginTransaction().add(replaceResourceId, findFragmentByTag, tag)
                    .commit()
            } else {
                // 如果找到了 Fragment，则展示它
                showFragment(fragmentManager, findFragmentByTag)
            }
            // A newly created fragment may not be attached yet, because commit() only schedules
            // the transaction.
            return findFragmentByTag
        }

        /**
         * 根据标签隐藏 Fragment
         * @param fragmentManager Fragment 管理器
         * @param tag Fragment 标签
         * @return 被隐藏的 Fragment 实例，如果未找到则返回 null
         */
        fun hideFragmentByTag(fragmentManager: FragmentManager, tag: String): Fragment? {
            // 尝试通过标签查找 Fragment
            val findFragmentByTag = fragmentManager.findFragmentByTag(tag)
            // A missing tag is not an error: null is returned and no transaction is committed.
            if (findFragmentByTag != null) {
                // 如果找到了 Fragment，则隐藏它
                hideFragment(fragmentManager, findFragmentByTag)
            }
            return findFragmentByTag
        }

        /**
         * 隐藏 Fragment
         * @param fragmentManager Fragment 管理器
         * @param f 要隐藏的 Fragment 实例
         */
        fun hideFragment(fragmentManager: FragmentManager, f: Fragment) {
            // 开始事务，隐藏 Fragment
            fragmentManager.beginTransaction().run {
                // Each hide or show commits its own transaction; commit() throws if the manager's
                // state has already been saved.
                hide(f)
            }.commit()
        }

        /**
         * 显示 Fragment
         * @param fragmentManager Fragment 管理器
         * @param f 要显示的 Fragment 实例
         */
        fun showFragment(fragmentManager: FragmentManager, f: Fragment) {
            // 开始事务，显示 Fragment
            fragmentManager.beginTransaction().run {
                show(f)
            }.commit()
        }
    }
}
