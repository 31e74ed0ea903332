/*
 * Groups a marker interface with a BaseView listener that is told when the shopping cart count
 * changes.
 */
package unnamed

import com.fenlarex.jalvitro.cms.entity.ShoppingCartNum

interface ShoppingCartCallbacks {
    interface ShoppingCartMarker

    interface ShoppingCartNumListener : BaseView {
        fun onShoppingCartNumChanged(shoppingCartNum: ShoppingCartNum)
    }
}
