/*
 * Pairs a view showing meal expenses in loading, empty, error or list states with a presenter
 * loading them by payOrderNo and productCategory.
 */
package unnamed

import com.fenlarex.jalvitro.cashdesk.entity.rsp.MealExpense

interface MealExpenseContract {
    interface MealExpenseView : BaseView {
        fun showEmpty()
        fun showMealExpenses(list: ArrayList<MealExpense>)
        fun showLoading()
        fun showError()
    }

    interface Presenter {
        fun loadMealExpenses(payOrderNo: String, productCategory: Int)
    }
}
