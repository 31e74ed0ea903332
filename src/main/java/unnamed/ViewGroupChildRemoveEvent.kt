/*
 * An event record pairing a ViewGroup with a child view removed from it. toString is overridden to
 * print a ViewGroupHierarchyChildViewRemoveEvent label with both views.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Child remove event for ViewGroup.OnHierarchyChangeListener.
 */
data class ViewGroupChildRemoveEvent(
    val view: ViewGroup,
    val child: View
) : HierarchyChangeEvent() {
    override fun toString(): String = "ViewGroupHierarchyChildViewRemoveEvent(view=$view, child=$child)"
}
