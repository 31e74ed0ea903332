package unnamed

import java.util.ArrayList

public interface ListContract {

    public interface ListView : BaseView {
        public fun showListData(list: ArrayList<*>)

        public fun showErrorUi()

        public fun showEmptyUi()
    }

    /**
     * Declares no members, so implementing it adds no methods.
     */
    public interface Marker {
    }
}
