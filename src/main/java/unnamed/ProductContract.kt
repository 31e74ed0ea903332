package unnamed

import java.util.ArrayList

interface ProductContract {
    interface ContentView : BaseView {
        fun showContent(adapters: ArrayList<Any>)
    }
    /**
     * Receives product clicks; the product id is a String.
     */
    interface Listener {
        fun onProductClick(productId: String)
    }
}
