/*
 * Data class carrying the menu item whose action view expanded; equality follows that item.
 */
package unnamed

import android.view.MenuItem

data class MenuItemActionViewExpandEvent(val menuItem: MenuItem) : PrivateConstructorBase()
