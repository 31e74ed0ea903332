/*
 * Error callback for AllCouponsPresenter that tells the presenter's view loading failed, whatever
 * the Throwable, even null.
 */
package unnamed

import com.fenlarex.home.presenter.AllCouponsPresenter
import kotlin.jvm.internal.Lambda

private class CouponsErrorHandler(private val presenter: AllCouponsPresenter) : Lambda<Unit>(1),
    UnaryFunction<Throwable?, Unit> {
    public override fun invoke(it: Throwable?) {
        presenter.view.onLoadFailed()
    }

}
