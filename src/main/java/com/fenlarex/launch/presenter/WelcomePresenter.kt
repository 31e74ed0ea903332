/*
 * Runs the welcome screen's loading. startLoading applies a fusing config to LockManager, then
 * waits for a device id and uses it as the trigger for a config request whose result goes to the
 * view on the main thread. Policy changes are stored in policyEntity only when they carry a
 * non-empty contentUrl. All three chains subscribe with an error handler, and only the config
 * chain is bound to the view context's lifecycle.
 */
package com.fenlarex.launch.presenter

import com.jalvitro.config.ConfigEntity
import com.jalvitro.config.ConfigUtils
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.launch.entities.FusingConfigEntity
import com.fenlarex.launch.entities.PolicyChangedEntity
import io.reactivex.Observable
import unnamed.AgreementApi
import unnamed.PolicyRepository
import unnamed.DeviceIdManager
import unnamed.LifecycleBindTransformer
import unnamed.LifecycleTransformers
import unnamed.LoadingContract
import unnamed.LockManager
import unnamed.MainScheduler
import io.reactivex.ObservableSource
import unnamed.PolicySource
import unnamed.SchedulerProvider

class WelcomePresenter(welcomeView: LoadingContract.WelcomeView) :
    BasePresenter<LoadingContract.WelcomeView>(welcomeView), LoadingContract.ViewContract {
    /**
     * Stays null until an accepted policy arrives and is never cleared here, so it holds the last
     * entity that had a non-empty contentUrl.
     */
    var policyEntity: PolicyChangedEntity? = null
    private val policySource: PolicySource = PolicyRepository()
    private val policyBus: AgreementApi = AgreementApi()

    fun getLifecycleTransformer(): LifecycleBindTransformer<*> {
        return LifecycleTransformers.createBindUntilDestroyTransformer<Any>(view)
    }

    /**
     * No scheduler or lifecycle binding is applied, so entities are handled on whatever thread
     * fetchPolicyChange emits on.
     */
    fun subscribePolicyChanges() {
        val nx = object : (PolicyChangedEntity) -> Unit {
            override fun invoke(entity: PolicyChangedEntity) {
                applyPolicy(entity)
            }

            private fun applyPolicy(entity: PolicyChangedEntity) {
                val contentUrl = entity.contentUrl
                // Entities with a null or empty contentUrl are dropped, so they leave the earlier
                // accepted entity in place.
                if (contentUrl.isNullOrEmpty()) {
                    return
                }
                policyEntity = entity
            }
        }

        policyBus.fetchPolicyChange()
            .doOnNext { entity -> nx.invoke(entity) }
            .subscribe({ }, { err -> LogUtil.d("fetchPolicyChange error: " + err.message) })
    }

    override fun subscribeFusingConfig() {
        val nx = object : (FusingConfigEntity?) -> Unit {
            override fun invoke(entity: FusingConfigEntity?) {
                applyFusingConfig(entity)
            }

            private fun applyFusingConfig(entity: FusingConfigEntity?) {
                // A null entity leaves every LockManager setting as it was.
                if (entity == null) {
                    return
                }
                LockManager.setEnabled(entity.isEnable)
                // The click, session and path locks all share lockTime, and the path lock gets no
                // limit, only the duration.
                LockManager.configureClickLock(null, entity.limitOfErrorPerMinute, entity.lockTime)
                LockManager.configureSessionLock(null, entity.limitOfExceptionPerMinute, entity.lockTime)
                LockManager.configurePathLock(null, null, entity.lockTime)
            }
        }

        policySource.getFusingConfig()
            .doOnNext { entity -> nx.invoke(entity) }
            .subscribe({ }, { err -> LogUtil.d("getFusingConfig error: " + err.message) })
    }

    override fun startLoading() {
        // The fusing config is subscribed but not awaited, so the config below may reach the view
        // before the lock settings apply.
        subscribeFusingConfig()
        loadConfig()
    }

    fun loadConfig() {
        val nx = object : (ConfigEntity) -> Unit {
            override fun invoke(entity: ConfigEntity) {
                applyConfig(entity)
            }

            private fun applyConfig(entity: ConfigEntity) {
                // The flag is on only when isOpenAnsSdk is exactly 1. Any other value
                // passes false.
                view.setEnabled(entity.isOpenAnsSdk == 1)
                view.showConfig(entity)
                view.dismissDialog()
            }
        }

        val onError = object : (Throwable) -> Unit {
            override fun invoke(err: Throwable) {
                invokeError(err)
            }

            fun invokeError(e: Throwable) {
                // The error path only dismisses the dialog, so setEnabled and showConfig are
                // skipped and the view keeps its earlier state.
                view.dismissDialog()
            }
        }

        val request = requestConfig()
        // Each emitted device id starts one config request, and subscribeOn runs both on the
        // background scheduler. observeOn moves results to the main thread before the view calls
        // in nx.
        request
            .flatMap(ConfigRequestMapper)
            .subscribeOn(SchedulerProvider.background())
            .unsubscribeOn(SchedulerProvider.background())
            .observeOn(MainScheduler.mainThread())
            .compose(LifecycleTransformers.createBindUntilContextDestroyTransformer(view.getContext()))
            .doOnNext { entity -> nx.invoke(entity) }
            .doOnError { err -> onError.invoke(err) }
            .doFinally { logFinally() }
            .subscribe({ }, { })
    }

    fun requestConfig(): Observable<String> {
        return DeviceIdManager.getDeviceIdObservable()
    }

    private fun logFinally() {
        LogUtil.d("doFinally")
    }

    /**
     * The device id string is ignored, because the mapper only needs an emission to start
     * ConfigUtils' request.
     */
    private object ConfigRequestMapper : (String) -> ObservableSource<ConfigEntity> {
        override fun invoke(it: String): ObservableSource<ConfigEntity> {
            return ConfigUtils.getInstance().request()
        }
    }
}
