package unnamed

import com.fenlarex.jalvitro.gatui.views.EmptyLayout

/**
 * Groups the cart's data actions, edit-mode callbacks and screen updates into one contract.
 */
interface CartContract {

    interface CartActions {

        object EmptyMarker

        fun removeProduct(productId: String): Observable2<*>
        fun clearCart(): Observable2<*>
        fun removeProducts(removeAll: Int, removeIds: ArrayList<*>?): Observable2<*>

    }

    /**
     * Edit-mode callbacks. Unlike CartView, this does not extend BaseView.
     */
    interface CartEditView{
        fun edit()

        fun complete()

        fun onCheckedChanged(checked: Boolean)

        fun onEditToggle()

        fun setSelectMode(isSelect: Boolean)
    }

    interface CartView : BaseView {

        fun pageHelper(): EmptyLayout

        fun toastDeleteSuccess()

        fun toastDeleteError()

        fun toastNotSelectProduct()

        fun showContent(adapters: ArrayList<*>)

        fun showErrorPage()

        fun showEmptyPage()

        fun selectAllView(isSelectAll: Boolean)
    }
}
