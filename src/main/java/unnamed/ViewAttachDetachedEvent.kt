/*
 * Event holding a View; two events are equal exactly when their views are equal, and the hash is
 * the view's hash.
 */
package unnamed

import android.view.View

/**
 * 视图分离事件。
 */
class ViewAttachDetachedEvent(val view: View) : i07() {

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is ViewAttachDetachedEvent -> false
            view != other.view -> false
            else -> true
        }

    override fun hashCode(): Int = view?.hashCode() ?: 0

    override fun toString() = "ViewAttachDetachedEvent(view=$view)"
}
