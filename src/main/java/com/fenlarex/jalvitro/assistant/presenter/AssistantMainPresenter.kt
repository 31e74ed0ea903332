/*
 * Sends FAQ search, tag commit and weather requests to AiRepository and reports each result to the
 * view. Every error handler is empty, so a failed request produces no view call.
 */
package com.fenlarex.jalvitro.assistant.presenter

import com.fenlarex.jalvitro.assistant.entities.request.WeatherReq
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.AiApi
import unnamed.AiRepository
import unnamed.AssistantMainContract

class AssistantMainPresenter(view: AssistantMainContract.View) :
        BasePresenter<AssistantMainContract.View>(view),
        AssistantMainContract.Presenter {

    private val repository: AiRepository = AiApi()

    override fun searchFaq(keyword: String) {
        repository.autoComplete(keyword).doOnNext {
            // Null results also produce no callback.
            it.results?.apply { view.onFaqLoaded(this) }
        }.doOnError {
        }.let(::execute)
    }

    override fun commitTags(ids: ArrayList<String>) {
        repository.commitTags(ids).doOnNext {
            // The view is only told that the commit finished; no response data is passed on.
            view.onTagsCommitted()
        }.doOnError {
        }.let(::execute)
    }

    override fun loadWeather(longitude: String, latitude: String, cityCode: String, cityName: String) {
        // The four strings go into WeatherReq in this order. A null weather is not passed to the
        // view.
        repository.getWeather(WeatherReq(longitude, latitude, cityCode, cityName)).doOnNext {
            it.weather?.apply { view.onWeatherLoaded(this) }
        }.doOnError {
        }.let(::execute)
    }
}
