/*
 * Sends scanned text to the repository for parsing and opens the returned web URL in the view when
 * one is present; a response without a URL shows nothing.
 */
package com.fenlarex.jalvitro.scanpay.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.network.exceptions.ApiException
import unnamed.ScanCodeContract
import unnamed.ScanCodeRequesterImpl

internal class ScanCodePresenter(view: ScanCodeContract.View) :
    BasePresenter<ScanCodeContract.View>(view), ScanCodeContract.Presenter {

    private val repository: ScanCodeContract.Requester = ScanCodeRequesterImpl()

    override fun parseScanContent(content: String) {
        val mk = repository.parseUrl(content).doOnNext { parseUrlRsp ->
            parseUrlRsp.giveWebUrl?.let { url ->
                view.showWebUrl(url)
            }
        }.doOnError { throwable ->
            if (throwable is ApiException && 1010300018 == throwable.code) {
                // Only this error code shows the server's own message; any other failure shows the
                // generic error.
                view.showMessage(throwable.message)
            } else {
                view.showError()
            }
        }
        subscribeRequest(mk)
    }

}
