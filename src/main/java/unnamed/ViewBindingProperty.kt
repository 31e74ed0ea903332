/*
 * Property delegate that builds the binding once, from the first owner passed to getValue, and
 * afterwards returns that cached binding for any owner.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class ViewBindingProperty<in R, out V : ViewBinding> (private val viewBinder: (R) -> V) : ViewBindingItem<R, V> {

    private var cachedBinding: V? = null

    override fun getValue(thisRef: R, property: KProperty<*>): V {
        cachedBinding?.let { return it }
        return viewBinder(thisRef).also { cachedBinding = it }
    }

}
