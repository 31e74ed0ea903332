/*
 * Wraps the address update and address detail requests and reports each outcome to the edit view.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.mine.entities.req.AddressBeanReqDto
import unnamed.AddressApi
import unnamed.EditAddressContract

class EditAddressPresenter(view: EditAddressContract.View) : BasePresenter<EditAddressContract.View>(view), EditAddressContract.Presenter {

    private val addressRepository: AddressApi

    init {
        addressRepository = AddressApi()
    }

    fun editAddress(addressBeanReqDto: AddressBeanReqDto) {
        // On success the view gets back the request object that was sent, not data from the
        // response.
        addSubscription(addressRepository.updateAddress(addressBeanReqDto)
            .doOnNext { view.onEditSuccess(addressBeanReqDto) }
            .doOnError { view.onEditFailed() }
            )
    }

    fun obtainAddress(id: Int) {
        addSubscription(addressRepository.getAddressDetail(id.toString())
            .doOnNext {
                // The loaded record's id is set to the requested id before display, so the view
                // sees the id it asked for.
                it.id = id
                view.showAddressInfo(it)
            }
            .doOnError { view.obtainAddressError() }
            )
    }

}
