package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The binding of a page that looks its views up itself: its root is the page's content view.
 */
object ViewBindingFactory {

    @JvmStatic
    fun bind(contentView: View): ViewBinding = ViewBinding { contentView }
}
