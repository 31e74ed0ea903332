/*
 * Passes the shopping cart count from the model to the view: after observeShoppingCartNum
 * subscribes, each count the model emits goes to the view.
 */
package com.fenlarex.jalvitro.cms.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.ShoppingCartCallbacks
import unnamed.ShoppingCartModel

class ShoppingCartPresenter(view: ShoppingCartCallbacks.ShoppingCartNumListener) : BasePresenter<ShoppingCartCallbacks.ShoppingCartNumListener>(view),
    ShoppingCartCallbacks.ShoppingCartMarker {

    private val model = ShoppingCartModel()

    fun observeShoppingCartNum() {
        subscribeObservable(
            model.observeNum()
                .doOnNext {
                    // The !! throws if the model emits null.
                    view.onShoppingCartNumChanged(it!!)
                }
        )
    }
}
