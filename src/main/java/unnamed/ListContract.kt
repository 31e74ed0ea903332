/*
 * Pairs a list view, which shows deduction-app entries or an error or empty state, with a Marker
 * that exposes loadDeductionApps.
 */
package unnamed

import com.fenlarex.mine.entities.resp.AutoDeductionAppListDetailEntity

import java.util.ArrayList

public interface ListContract {

    public interface ListView : BaseView {
        public fun showListData(list: ArrayList<AutoDeductionAppListDetailEntity>)

        public fun showErrorUi()

        public fun showEmptyUi()
    }

    public interface Marker {
        public fun loadDeductionApps()
    }
}
