/*
 * Declares the contract between an address-list presenter and its view: the presenter loads the
 * list, deletes an address and sets the default one, and the view gets one success and one error
 * callback for each of those three actions.
 */
package unnamed

import com.fenlarex.mine.entities.AddressListEntity

interface AddressContract {
    interface Presenter {
        fun loadAddressList()
        fun deleteAddress(addressesBean: AddressListEntity.AddressesBean, position: Int)
        fun setDefaultAddress(id: String)
    }

    interface AddressView:BaseView {

        fun showDeleteError(error: String)
        fun showSetDefaultError(error: String)
        fun showAddressListError(errorMsg: String)

        fun onDeleteSuccess(addressesBean: AddressListEntity.AddressesBean, position: Int)
        fun onSetDefaultSuccess(id: String)
        fun onAddressListSuccess(addressListEntity: AddressListEntity)
    }
}
