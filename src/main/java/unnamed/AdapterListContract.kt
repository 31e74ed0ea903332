/*
 * Declares a view that receives a list and a completion callback.
 */
package unnamed

import java.util.ArrayList

interface AdapterListContract {
    interface ListView : BaseView {

        fun showList(adapters: ArrayList<*>)
    }

    interface ListDismissListener {

        fun onDone()
    }
}
