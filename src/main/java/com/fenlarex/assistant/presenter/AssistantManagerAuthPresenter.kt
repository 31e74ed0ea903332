/*
 * Sends a manager id and session code to the session repository and reports the result to the
 * contract view. A true result ends in onComplete, while a false result or a stream error both end
 * in onError. The request stream is handed to the base presenter through addObservable.
 */
package com.fenlarex.assistant.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.AssistantManagerAuthContract
import unnamed.ManagerProtocolAgreeApi
import unnamed.SessionRepository

/**
 * 伴你暖心小助手管理员授权Presenter
 */
class AssistantManagerAuthPresenter(view: AssistantManagerAuthContract.LifecycleListener) : BasePresenter<AssistantManagerAuthContract.LifecycleListener>(view), AssistantManagerAuthContract.Marker {

    private val authModel: SessionRepository = ManagerProtocolAgreeApi()

    override fun authorize(managerId: String?, sessionCode: String?) {
        val disposable = authModel.requestSession(managerId,sessionCode)
                .doOnNext {
                    // A true value counts as completion; false means the authorization was refused.
                    if (it) {
                        view.onComplete()
                    } else {
                        // A refusal is wrapped as an exception so the view handles refusals and
                        // failures through one error callback.
                        view.onError(IllegalStateException("Authorization refused"))
                    }
                }
                .doOnError {
                    view.onError(it)
                }
        addObservable(disposable)
    }
}
