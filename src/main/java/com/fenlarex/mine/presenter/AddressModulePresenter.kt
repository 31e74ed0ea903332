/*
 * Drives address recognition and region lookups for the view, showing and hiding its loading
 * helper around recognition and forwarding each result or failure to a view callback. Street
 * lookups keep their current subscription in disposable, so a new lookup cancels one still in
 * flight.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.R
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import unnamed.AddressApi
import unnamed.AddressService
import unnamed.AddressRecognitionContract
import io.reactivex.disposables.Disposable
import unnamed.PcdRepository

class AddressModulePresenter(view: AddressRecognitionContract.AddressRecognitionListener) :
    BasePresenter<AddressRecognitionContract.AddressRecognitionListener>(view),
    AddressRecognitionContract.AddressRecognitionModel {
    private val addressRepository: AddressService = AddressApi()
    private var disposable: Disposable? = null


    fun recognizeAddress(text: String, type: Int) {
        // Type 1 selects the loading message and any other type the recognize message; the same
        // type is passed back to the success or failure callback.
        val msg = if (type == 1)
            view.context.getString(R.string.string_load_view_tips_loading)
        else view.context.getString(R.string.string_load_view_tips_recognize)
        view.loadingHelper.showLoadingMessage(msg)
        addSubscription(addressRepository.recognizeText(text)
            .doOnNext {
                view.loadingHelper.hideLoading()
                // A response that fails isJsonValid is reported as a failure carrying the original
                // input text; loading is hidden on both the success and the error path.
                if (it.isJsonValid()) {
                    view.addressRecognitionSuccess(it, type)
                } else {
                    view.addressRecognitionFailure(text, type)
                }
            }.doOnError {
                view.loadingHelper.hideLoading()
            })
    }

    fun loadPcdData() {
        // errors are ignored
        addSubscription(PcdRepository.getInstance().getPcdList().subscribe({ pcdList -> view.onPCDData(pcdList) }, { }))
    }

    fun loadStreetInfo(provinceId: Int, cityId: Int, districtId: Int) {
        // Disposing the previous request stops a slower earlier lookup from overwriting the
        // streets for the newly chosen region.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        addSubscription(addressRepository.getStreetInformation(provinceId, cityId, districtId)
            .doOnSubscribe { d -> disposable = d }
            .doOnNext {
                // The chain is null when the response or its list is null, and null is not false,
                // so null, missing and empty lists all send null, just as errors do.
                if (it?.streetList?.isNullOrEmpty() == false)
                    view.onStreetInfo(it.streetList)
                else
                    view.onStreetInfo(null)
            }
            .doOnError { view.onStreetInfo(null)
            })
    }
}
