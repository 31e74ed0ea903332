package unnamed

interface MealExpenseContract {
    /**
     * View states for the meal expense list: empty, loaded, loading or error.
     */
    interface MealExpenseView : BaseView {
        fun showEmpty()
        fun showMealExpenses(list: ArrayList<MealExpense>)
        fun showLoading()
        fun showError()
    }

    interface Presenter
}
