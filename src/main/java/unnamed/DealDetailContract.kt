package unnamed

import com.fenlarex.mine.entities.resp.DealDetailRsp

/**
 *  <pre>
 *      desc   : 契约类，由多个 interface 组成
 *  </pre>
 */
interface DealDetailContract {

    /**
     *  <pre>
     *      desc   : 功能需要用 View ，在这里实现
     *  </pre>
     */
    interface View: BaseView {
        /**
         * The view shows either a DealDetailRsp or an error state through showObtainError.
         */
        fun showDealDetail(dealDetailRsp: DealDetailRsp)
        fun showObtainError()
    }

    /**
     *  <pre>
     *      desc   : 功能需要用 Presenter ，在这里实现
     *  </pre>
     */
    interface Presenter {
        fun loadDealDetail(id: Int, type: Int)
    }
}
