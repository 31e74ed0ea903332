package unnamed

import com.fenlarex.jalvitro.cms.entity.ShoppingCartNum
import io.reactivex.Observable

/**
 * Reads the mall's shopping-cart badge: the cart icon to show and the number of goods in the cart.
 */
class ShoppingCartModel {
    fun observeNum(): Observable<ShoppingCartNum?> {
        return ApiClient.getInstance().get("api/v1/mall/shopping_cart_num", ShoppingCartNum::class.java)
            .map<ShoppingCartNum?> { it }
    }
}
