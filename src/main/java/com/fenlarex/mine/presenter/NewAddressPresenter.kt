/*
 * Sends one new address to the address API and tells the save listener only whether it succeeded
 * or failed; neither callback receives the response or the error.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.mine.entities.req.AddressBeanReqDto
import unnamed.AddressApi
import unnamed.SaveCallbacks

class NewAddressPresenter(view: SaveCallbacks.SaveListener) :
    BasePresenter<SaveCallbacks.SaveListener>(view), SaveCallbacks.SaveMarker {

    private val addressRepository = AddressApi()

    fun saveAddress(addressBeanReqDto: AddressBeanReqDto) {
        addSubscription(addressRepository.addAddress(addressBeanReqDto)
                .doOnNext {
                    view.onSaveSuccess()
                }
                .doOnError {
                    view.onShowSaveFailed()
                })
    }
}
