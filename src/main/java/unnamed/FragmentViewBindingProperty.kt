package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty

/**
 * 与 AndroidX Fragments 一起使用的实现。
 * 使用 [Fragment.viewLifecycleOwner][androidx.fragment.app.Fragment.getViewLifecycleOwner] 管理 [ViewBinding] 实例。
 *
 * @param F 用作 [ViewBinding] 属性一部分的 片段 的基本类型。
 * @param V 绑定属性委托创建的 [ViewBinding] 对象的基本类型。
 * @param viewBinder 用于创建视图绑定实例的函数。参数接收到了 [Fragment] 实例
 */
class FragmentViewBindingProperty<in F : Fragment, out V : ViewBinding>(
        viewBinder: (F) -> V
) : LifecycleViewBindingProperty<F, V>(viewBinder) {

    /**
     * viewLifecycleOwner throws before onCreateView or after onDestroyView; this rethrows with a
     * message about the missing view, without keeping the original exception as its cause.
     */
    override fun getLifecycleOwner(thisRef: F): LifecycleOwner = try {
        thisRef.viewLifecycleOwner
    } catch (e: IllegalStateException) {
        throw IllegalStateException("Fragment doesn't have view associated with it or the view has been destroyed".toString())
    }
}
