/*
 * Serves a popup label. getLabel returns the last fetched label, or an empty string before any
 * fetch. Each onDismiss fetches a new label for the session and caches it, so only later getLabel
 * calls see it.
 */
package com.fenlarex.jalvitro.authentication.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.AccountApi
import unnamed.BaseView
import unnamed.IAccountApi
import unnamed.PopupCallbacks

class FingerprintVerifyPresenter(view: BaseView, private val mSessionCode: String) :
    BasePresenter<BaseView>(view), PopupCallbacks.LabelCallbacks {
    private val repository: IAccountApi = AccountApi()
    private var cachedSession: String? = null
    override fun getLabel(): String {
        return cachedSession ?: ""
    }

    override fun onDismiss() {
        subscribeObservable(repository.fetchFingerprintLabel(mSessionCode)
            .doOnNext {
                cachedSession = it
            }
        )
    }

}
