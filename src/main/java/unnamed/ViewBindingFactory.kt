package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A ViewBinding over a page's view as it already stands (the fragment's content view): its root
 * is that view.
 */
object ViewBindingFactory {

    @JvmStatic
    fun bind(view: View): ViewBinding = ViewBinding { view }
}
