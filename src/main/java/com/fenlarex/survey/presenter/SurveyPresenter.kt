/*
 * Sends a survey answer through the repository's observable and reports the result to the view: an
 * emitted value becomes onComplete and an error becomes onError.
 */
package com.fenlarex.survey.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.survey.entity.SurveyAnswer
import unnamed.ResultObserver
import unnamed.SurveyContract
import unnamed.SurveyRepository

class SurveyPresenter(private val view: SurveyContract.ResultListener) :
    BasePresenter<SurveyContract.ResultListener>(view), SurveyContract.Marker {

    fun submitAnswer(answer: SurveyAnswer) {
        SurveyRepository.getInstance().submitAnswer(answer).subscribe(object : ResultObserver<Boolean>() {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                view.onError(e)
            }

            // Success is reported for any emitted value; the Boolean itself is not read.
            override fun onNext(t: Boolean) {
                view.onComplete()
            }

        })
    }
}
