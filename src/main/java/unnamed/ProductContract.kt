/*
 * Declares the product screen's view contract, which shows vlayout adapters, and its product click
 * callback.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import java.util.ArrayList

interface ProductContract {
    interface ContentView : BaseView {
        fun showContent(adapters: ArrayList<DelegateAdapter.Adapter<*>>)
    }
    interface Listener {
        fun onProductClick(productId: String)
    }
}
