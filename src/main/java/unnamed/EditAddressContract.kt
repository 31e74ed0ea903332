package unnamed

import com.fenlarex.mine.entities.AddressEntity
import com.fenlarex.mine.entities.req.AddressBeanReqDto

/**
 * The edit-address page and its presenter: the presenter loads one address and sends the edited
 * one, the page shows the outcome.
 */
interface EditAddressContract {

    interface View : BaseView {
        /** The stored address to edit, with the requested id. */
        fun showAddressInfo(addressEntity: AddressEntity)

        /** The address could not be loaded. */
        fun obtainAddressError()

        /** The server took the edit; reqDto is what was sent. */
        fun onEditSuccess(reqDto: AddressBeanReqDto)

        fun onEditFailed()
    }

    interface Presenter
}
