/*
 * Runs a code-verification flow. sendVerifyCode fetches a verify session, shows the offered types,
 * and stores the session code and the first type. selectVerifyType can replace the type, and
 * submitVerifyCode checks the entered code against the stored session. submitVerifyCode needs a
 * successful sendVerifyCode first, otherwise it shows the error page.
 */
package com.fenlarex.jalvitro.authentication.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.network.exceptions.ApiException
import io.reactivex.Observable
import unnamed.AccountApi
import unnamed.UserSession
import unnamed.VerifyContract

/**
 * 通用的验证类型，获取验证码，各种提交校验类型
 *
 */
class DispatchVerifyPresenter(view: VerifyContract.View) :
    BasePresenter<VerifyContract.View>(view), VerifyContract.Presenter {
    private val repository: AccountApi = AccountApi()
    /**
     * Stays 0 until a session arrives or selectVerifyType is called.
     */
    private var verifyType: Int = 0
    /**
     * Assigned only on a successful session response; submitVerifyCode checks isInitialized before
     * using it.
     */
    private lateinit var mSessionCode: String


    override fun submitVerifyCode(verifyCode: String) {
        if (!::mSessionCode.isInitialized) {
            view.showErrorPage()
            return
        }
        view.loadingHelper.showLoading()
        subscribeWithRzObserver(createVerifyObservable(verifyCode))
    }

    override fun selectVerifyType(verifyType: Int) {
        this.verifyType = verifyType
    }

    override fun sendVerifyCode(scene: Int, sessionId: String?) {
        subscribeWithRzObserver(repository.getVerifySession(scene, sessionId ?: "")
            .doOnNext { session ->
                session.run {
                    view.pageHelper.loaded()
                    view.loadingHelper.hideLoading()
                    view.showVerifyTypes(sessionCode, verifyTypeList)
                    // An empty verifyTypeList makes first() throw, so RxJava routes the flow to
                    // doOnError, which shows the error page. mSessionCode is then never assigned.
                    verifyType = verifyTypeList.first().type
                    mSessionCode = sessionCode
                }
            }
            .doOnError {
                // For this one code the stored mobile is cleared and only the loading is hidden,
                // instead of showing the error page.
                if (it is ApiException && it.code == 1008210107) {
                    // 该错误码下清空本地手机号并通知界面
                    UserSession.getInstance().profile.mobile = ""
                    view.hideLoading()
                } else {
                    view.showErrorPage()
                }
            }
        )
    }

    /**
     * 创建校验的Observable
     */
    private fun createVerifyObservable(verifyCode: String): Observable<Boolean> {
        // Uses the session code and verify type current at call time, so a selectVerifyType call
        // made before submitting takes effect.
        return repository.checkVerifyCode(mSessionCode, verifyType, verifyCode)
            .doOnNext {
                view.loadingHelper.hideLoading()
                view.doVerifySuccess(mSessionCode)
            }
            .doOnError {
                view.loadingHelper.hideLoading()
                view.showLoadError(it)
            }
    }
}
