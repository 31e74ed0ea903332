package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty

/**
 * The Activity counterpart of [FragmentViewBindingProperty]: the binding lives as long as the
 * Activity's own lifecycle, and is cleared when the Activity is destroyed.
 *
 * @param viewBinder creates the binding from the Activity (usually from its content view).
 */
class ViewBindingProperty2<in A : ComponentActivity, out V : ViewBinding>(
        viewBinder: (A) -> V
) : LifecycleViewBindingProperty<A, V>(viewBinder) {

    override fun getLifecycleOwner(thisRef: A): LifecycleOwner = thisRef
}
