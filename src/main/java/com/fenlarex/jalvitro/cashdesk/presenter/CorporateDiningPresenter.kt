/*
 * Loads a pay order's meal expenses and tells the view which state to show. The loading state
 * comes first, then the query runs under addSubscription. Each emitted order shows its expense
 * list, or the empty state when that list is null or empty, and an error shows the error view.
 */
package com.fenlarex.jalvitro.cashdesk.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.AssetQueryService
import unnamed.MealCashdeskApi
import unnamed.MealExpenseContract.MealExpenseView
import unnamed.MealExpenseContract.Presenter

class CorporateDiningPresenter(private val view: MealExpenseView) : BasePresenter<MealExpenseView>(view),
    Presenter {
    /**
     * Built on first access, so the API object is created only when a load first needs it.
     */
    val model: AssetQueryService by lazy { MealCashdeskApi() }
    override fun loadMealExpenses(payOrderNo: String, productCategory: Int) {
        getView().showLoading()
        addSubscription(
            model.queryPayOrder(payOrderNo, productCategory)
                .doOnNext {
                    if (!it.mealExpenses.isNullOrEmpty()) {
                        getView().showMealExpenses(it.mealExpenses)
                    } else getView().showEmpty()
                }.doOnError {
                    getView().showError()
                }
        )
    }

    override fun getView(): MealExpenseView {
        return view
    }
}
