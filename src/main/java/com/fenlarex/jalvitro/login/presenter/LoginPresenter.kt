/*
 * Fetches the login screen's admin advertisement entry and asks the view to show it when the
 * entity flags it as visible; any errors are ignored.
 */
package com.fenlarex.jalvitro.login.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.login.entity.LoginAdminAdvEntity
import unnamed.LoginEntryService
import unnamed.LoginView

class LoginPresenter(loginView: LoginView) : BasePresenter<LoginView>(loginView) {
    private val entryService = LoginEntryService()
    private val view = loginView

    fun loadEntry() {
        val disposable = entryService.getLoginAdminAdv()
            .doOnNext { showEntry(it) }
            .doOnError {}
        addSubscription(disposable)
    }

    /**
     * When isShowEntry is true, title and linkUrl must be non-null, or the !! checks throw.
     */
    private fun showEntry(it: LoginAdminAdvEntity) {
        if (it.isShowEntry) getView().showAdminAdvEntry(it.title!!, it.linkUrl!!)
    }
}
