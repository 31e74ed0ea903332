/*
 * Runs repository calls for the app-lock screen, reporting back through the view's loading helper
 * and update callback.
 */
package com.fenlarex.launch.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter

import unnamed.AppLockContract
import unnamed.MineRepository

class AppLockPresenter(v: AppLockContract.UpdateCallback) :
    BasePresenter<AppLockContract.UpdateCallback>(v), AppLockContract.Listener {

    override fun fetchLockStatus() {
        view.loadingHelper.showLoading()
        val repository = MineRepository()
        // Loading is hidden on both the next and the error path, and onUpdate is called only after
        // a value arrives.
        val subscribe = repository.logout()
            .doOnNext {
                view.loadingHelper.hideLoading()
                view.onUpdate()
            }.doOnError { view.loadingHelper.hideLoading() }
        addSubscription(subscribe)
    }

    override fun updateBiometricUnlock(isBiometricUnlock: Boolean) {
        val repository = MineRepository()
        // The view is not told whether the biometric setting call succeeds or fails.
        val subscribe = repository.noticeBiometricUnlock(isBiometricUnlock)
            .doOnNext { }
            .doOnError { }
        subscribeWithRzObserver(subscribe)
    }
}
