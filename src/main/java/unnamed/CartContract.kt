/*
 * Declares the contract for a cart screen. CartActions supplies RxJava Observables for similar
 * products, the cart's product detail list and product removal. CartEditView covers edit mode,
 * completion, check changes and select mode. CartView extends BaseView and receives the outcomes
 * as toasts, content adapters, error or empty pages and the select-all state.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.fenlarex.home.entities.rsp.ResultRsp
import com.fenlarex.jalvitro.gatui.views.EmptyLayout
import com.fenlarex.mine.entities.resp.FootprintsRsp
import com.fenlarex.mine.entities.resp.SimilarProductsRsp
import io.reactivex.Observable

interface CartContract {

    interface CartActions {

        object EmptyMarker

        fun getSimilarProducts(productId: String): Observable<SimilarProductsRsp>
        fun getCartProductDetailList(): Observable<FootprintsRsp>
        /**
         * removeAll is typed as an Int rather than a Boolean, and removeIds may be null; the
         * implementing class decides how the two combine.
         */
        fun removeProducts(removeAll: Int, removeIds: ArrayList<String>?): Observable<ResultRsp>

    }

    interface CartEditView{
        fun edit()

        fun complete()

        fun onCheckedChanged(checked: Boolean)

        fun getCartProductDetailList()

        fun setSelectMode(isSelect: Boolean)
    }

    interface CartView : BaseView {

        fun pageHelper(): EmptyLayout?

        fun toastDeleteSuccess()

        fun toastDeleteError()

        fun toastNotSelectProduct()

        /**
         * Content is passed as a list of vlayout DelegateAdapter adapters to display.
         */
        fun showContent(adapters: ArrayList<DelegateAdapter.Adapter<*>>)

        fun showErrorPage()

        fun showEmptyPage()

        fun selectAllView(isSelectAll: Boolean)
    }
}
