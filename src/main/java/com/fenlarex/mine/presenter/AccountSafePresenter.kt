package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.AccountSafeContract
import unnamed.AccountSettingApi

class AccountSafePresenter(view:AccountSafeContract.View2):BasePresenter<AccountSafeContract.View2>(view),AccountSafeContract.Presenter{

    private val model = AccountSettingApi()

    override fun loadAccountSafe() {
        // Loading is hidden on both success and error before any page shows. An empty list gets
        // the empty page instead of an empty list.
        execute(model.accountSafeRequest()
                .doOnNext { t ->
                    view2.hideLoading()
                    if (t.list.isEmpty()){
                        view2.showEmptyPage()
                    }else{
                        view2.showListData(t)
                    }
                }
                .doOnError { t ->
                    view2.hideLoading()
                    view2.showErrorPage()
                })
    }

}
