/*
 * Picks the lifecycle that governs a view binding for a DialogFragment. It uses the fragment
 * itself when it is shown as a dialog, otherwise its view lifecycle.
 */
package unnamed

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty

class LifecycleOwnerDialogProperty<in F : DialogFragment, out V : ViewBinding>(
        viewBinder: (F) -> V
) : LifecycleViewBindingProperty<F, V>(viewBinder) {
    override fun getLifecycleOwner(thisRef: F): LifecycleOwner {
        return if (thisRef.showsDialog) {
            thisRef
        } else {
            // viewLifecycleOwner throws when there is no view, and that error is rethrown with a
            // clearer message.
            try {
                thisRef.viewLifecycleOwner
            } catch (e: IllegalStateException) {
                throw IllegalStateException("Fragment doesn't have view associated with it or the view has been destroyed")
            }
        }
    }
}
