/*
 * Fetches account-safety data through AccountSettingApi and passes the stream to
 * addToApiComposite. On success or failure it first hides loading, then shows the empty page, the
 * list or the error page.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.AccountSafeContract
import unnamed.AccountSettingApi

class AccountSafePresenter(view:AccountSafeContract.View):BasePresenter<AccountSafeContract.View>(view),AccountSafeContract.Presenter{

    private val model = AccountSettingApi()

    override fun loadAccountSafe() {
        addToApiComposite(model.accountSafeRequest()
                .doOnNext { t ->
                    view.hideLoading()
                    // An empty list shows the empty page, not an empty list.
                    if (t.list.isEmpty()){
                        view.showEmptyPage()
                    }else{
                        view.showListData(t)
                    }
                }
                .doOnError { t ->
                    view.hideLoading()
                    view.showErrorPage()
                })
    }

}
