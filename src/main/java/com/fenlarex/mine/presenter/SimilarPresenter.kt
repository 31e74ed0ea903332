/*
 * On a product click, requests similar products and rebuilds an ordered list of vlayout adapters
 * for the view: the target product first when present, then either an empty placeholder or a
 * recommendation header followed by the similar items.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.mine.adapter.SimilarEmptyAdapter
import com.fenlarex.mine.adapter.SimilarRecommendAdapter
import com.alibaba.android.vlayout.DelegateAdapter
import unnamed.CartContract
import unnamed.FootprintRepository
import unnamed.ProductContract
import unnamed.SimilarProductAdapter
import unnamed.SimilarProductsAdapter

class SimilarPresenter(view: ProductContract.ContentView) : BasePresenter<ProductContract.ContentView>(view),
    ProductContract.Listener {

    val api: CartContract.CartActions by lazy { FootprintRepository() }

    private var products = ArrayList<DelegateAdapter.Adapter<*>>()

    override fun onProductClick(productId: String) {
        view.pageHelper.showLoading()
        subscribeLifecycle(api.getSimilarProducts(productId)
            .doOnNext {
                view.pageHelper.showContent()
                // Cleared on each response so repeated clicks replace the adapters instead of
                // appending to them.
                products.clear()
                it.targetProduct?.let { targetProduct ->
                    products.add(SimilarProductAdapter(view.context, targetProduct, view.trackHelper))
                }

                val similarProducts = it.similarProducts
                // Only a non-null empty list gets the placeholder; a null list takes the else
                // branch and adds the header alone, e.g. a target with null similar items gives
                // [product, header], and a target with an empty list gives [product, placeholder].
                if (similarProducts != null && similarProducts.isEmpty()) {
                    products.add(SimilarEmptyAdapter(view.context))
                } else {
                    products.add(SimilarRecommendAdapter(view.context))
                    it.similarProducts?.let { recommended ->
                        products.add(SimilarProductsAdapter(view.context, recommended, view.trackHelper))
                    }
                }

                view.showContent(products)
            }
            .doOnError { view.pageHelper.showError(it) })
    }

}
