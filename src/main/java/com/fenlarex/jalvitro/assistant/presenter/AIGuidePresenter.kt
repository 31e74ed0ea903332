/*
 * Applies a chosen AI style and loads the user's styles through AiApi. Each request chain hides
 * the loading indicator on both success and error before it reports to the StyleListView. Each
 * chain is then handed to execute.
 */
package com.fenlarex.jalvitro.assistant.presenter

import com.fenlarex.jalvitro.assistant.entities.AiStyleEntity
import com.fenlarex.jalvitro.assistant.entities.response.AIStylesCollection
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.AIGuideContract.Marker
import unnamed.AIGuideContract.StyleListView
import unnamed.AiApi
import unnamed.FestivalStyleCache
import unnamed.GsonUtils

internal class AIGuidePresenter(view: StyleListView) : BasePresenter<StyleListView>(view), Marker {

    private val repository = AiApi()

    fun applyStyle(style: AIStylesCollection.AIStyle) {
        repository.commitStyle(style.id).doOnNext {
            view.loadingHelper.hideLoading()
            // Only is_success equal to 1 counts as success. Any other value takes the same
            // showProgress path as an error.
            if (it["is_success"].asInt == 1) {
                // The style's content string is parsed into an AiStyleEntity and saved to
                // FestivalStyleCache before the view is told.
                FestivalStyleCache.saveStyleEntity(view.context, GsonUtils.fromJson(style.content, AiStyleEntity::class.java), true)
                view.hideProgress()
            } else {
                view.showProgress()
            }
        }.doOnError {
            view.loadingHelper.hideLoading()
            view.showProgress()
        }.let(::execute)
    }

    fun loadStyles() {
        repository.getUserStyles().doOnNext {
            val styles = it
            view.loadingHelper.hideLoading()
            // isEmpty is checked on the whole response, while only its styles list is passed to
            // the view.
            if (styles.isEmpty()) {
                view.showEmpty()
            } else {
                view.showStyles(styles.styles)
            }
        }.doOnError {
            view.loadingHelper.hideLoading()
            view.showError()
        }.let(::execute)
    }
}
