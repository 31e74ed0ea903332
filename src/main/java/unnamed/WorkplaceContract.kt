/*
 * Declares the workplace screen's contract. The View receives bar items, a list of string–fragment
 * pairs with tab indexes, and errors. The Presenter's loadWork is the single entry point that
 * triggers loading.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.fenlarex.workplace.entities.BarItem

class WorkplaceContract {

    interface View:BaseView {
        /**
         * 添加bar点
         */
        fun showBarItems(
            signIn: BarItem?,
            addressBook: BarItem?,
        )

        fun showWorkplaceContent(
            list: List<Pair<String, Fragment>>,
            isEmptyData: Boolean,
            incentiveTabIndex: Int,
            healthTabIndex: Int
        )

        /**显示错误*/
        fun showError3(t: Throwable?)

    }

    interface Presenter {
        fun loadWork()
    }
}
