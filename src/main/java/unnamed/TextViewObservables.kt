/*
 * A factory that exposes a TextView's text changes as a BaseObservable of CharSequence.
 */
package unnamed

import android.widget.TextView

object TextViewObservables {

    @JvmStatic
    fun textChanges(view: TextView): BaseObservable<CharSequence> = TextViewTextObservable(view)
}
