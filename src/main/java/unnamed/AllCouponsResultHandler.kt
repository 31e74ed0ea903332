/*
 * Acts as a one-argument callback that hands a loaded coupons response straight to the presenter's
 * view.
 */
package unnamed

import com.fenlarex.home.entities.rsp.AllCouponsRsp
import com.fenlarex.home.presenter.AllCouponsPresenter

internal class AllCouponsResultHandler(private val presenter: AllCouponsPresenter) : 
    UnaryFunction<AllCouponsRsp, Unit> {
    
    fun handleCoupons(rsp: AllCouponsRsp) {
        presenter.view.onCouponsLoaded(rsp)
    }

    override fun invoke(p1: AllCouponsRsp) {
        handleCoupons(p1)
    }
}
