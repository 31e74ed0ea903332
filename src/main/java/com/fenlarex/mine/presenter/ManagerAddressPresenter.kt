/*
 * Runs three address operations (listing, deleting and marking a default) as subscriptions
 * registered with addSubscription. Each outcome goes to the address view through a matching
 * success or error callback. Error callbacks receive the throwable's message, or an empty string
 * when the message is null.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.mine.entities.AddressListEntity
import unnamed.AddressApi
import unnamed.AddressService
import unnamed.AddressContract

class ManagerAddressPresenter (view: AddressContract.AddressView) :
    BasePresenter<AddressContract.AddressView>(view), AddressContract.Presenter {

    private val addressRepository: AddressService = AddressApi()

    override fun loadAddressList() {
        addSubscription(addressRepository.getAddressList()
                .doOnNext {
                    view.onAddressListSuccess(it!!)
                }
                .doOnError {
                    view.showAddressListError(it.message?:"")
                })

    }

    /**
     * The position is never sent to the repository; it is only passed back to the view along with
     * the deleted entry once the call succeeds.
     */
    override fun deleteAddress(addressesBean: AddressListEntity.AddressesBean, position: Int) {
        addSubscription(addressRepository.deleteAddress("${addressesBean.id}")
                .doOnNext {
                    view.onDeleteSuccess(addressesBean, position)
                }
                .doOnError {
                    view.showDeleteError(it.message?:"")
                })
    }

    override fun setDefaultAddress(id: String) {
        addSubscription(addressRepository.setDefaultAddress(id)
                .doOnNext {
                    view.onSetDefaultSuccess(id)
                }
                .doOnError {
                    view.showSetDefaultError(it.message?:"")
                })
    }
}
