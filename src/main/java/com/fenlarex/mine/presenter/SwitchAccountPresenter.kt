/*
 * Drives account switching: onLoad requests a session code and hands it to the view, while
 * onSessionAction and selectEnterprise each take a session code to list accounts or switch to one.
 * Page-level calls use the page helper's loading, empty and error states, whereas logout and
 * switching use the separate loading helper and hide it on both success and failure.
 * onLoginSuccess persists the new identity and, when present, the token.
 */
package com.fenlarex.mine.presenter

import com.alibaba.android.vlayout.DelegateAdapter
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.login.entity.LoginResultEntity
import com.fenlarex.mine.adapter.SwitchAccountTitleAdapter
import unnamed.AccountApi
import unnamed.EnterpriseListAdapter
import unnamed.EnterpriseSwitchContract
import unnamed.LoginHelper
import unnamed.MineRepository
import unnamed.TokenManager
import unnamed.UserSession

class SwitchAccountPresenter(
    view: EnterpriseSwitchContract.SwitchAccountView
) : BasePresenter<EnterpriseSwitchContract.SwitchAccountView>(view), EnterpriseSwitchContract.Presenter {

    private val accountApi = AccountApi()

    private val enterpriseRepository = MineRepository()

    override fun onLoad() {
        view.pageHelper.showLoading()
        subscribeLifecycle(accountApi.requestVerifySession(13, null)
            .doOnNext {
                // Only the first component of the response is used as the session code.
                val (sessionCode) = it
                view.setSessionCode(sessionCode)
            }
            .doOnError { throwable ->
                view.pageHelper.showError(throwable)
            })
    }

    override fun onSessionAction(sessionCode: String?, action: Int) {
        view.pageHelper.showLoading()
        subscribeLifecycle(enterpriseRepository.listAccounts(sessionCode, action)
            .doOnNext {
                // A null response and an empty or null enterprise list both fall through to the
                // empty state.
                if (it != null && !it.enterprises.isNullOrEmpty()) {
                    view.pageHelper.showContent()
                    val list = ArrayList<DelegateAdapter.Adapter<*>>()
                    list.add(SwitchAccountTitleAdapter(view.context))
                    // Each item click passes the tapped enterprise straight to the view.
                    list.add(EnterpriseListAdapter(view.context, it.enterprises) {
                        view.clickItem(it)
                    })
                    view.showListAdapter(list)
                } else {
                    view.pageHelper.showEmpty()
                }
            }
            .doOnError {
                view.pageHelper.showError(it)
            })
    }

    override fun doLoginOut() {
        view.loadingHelper.showLoading()
        subscribeLifecycle(enterpriseRepository.logout()
            .doOnNext {
                view.loadingHelper.hideLoading()
                view.doLoginOut()
            }
            .doOnError {
                view.loadingHelper.hideLoading()
            })
    }

    override fun selectEnterprise(personId: String, sessionCode: String) {
        view.loadingHelper.showLoading()
        subscribeLifecycleAlt(enterpriseRepository.switchAccount(personId, sessionCode)
            .doOnNext {
                view.loadingHelper.hideLoading()
                view.switchSuccess(it!!)
            }
            .doOnError {
                view.loadingHelper.hideLoading()
            })
    }

    override fun onLoginSuccess(entity: LoginResultEntity) {
        UserSession.getInstance().saveUid(view.context, entity.uid)
        UserSession.getInstance().saveUserType(view.context, false)
        // The uid and user type are saved regardless, but the token is stored and the login result
        // reported only when the entity carries a token, with the token saved first.
        entity.getLoginToken()?.let { loginToken ->
            TokenManager.getRefreshTokenManager().saveToken(view.context, loginToken)
            LoginHelper.notifyLoginResult(view.context, entity)
        }
    }
}
