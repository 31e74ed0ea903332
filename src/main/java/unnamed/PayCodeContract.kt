package unnamed

import com.fenlarex.jalvitro.scanpay.dto.req.GetPayCodeReq
import com.fenlarex.jalvitro.scanpay.dto.rsp.CheckStatusRsp
import com.fenlarex.jalvitro.scanpay.dto.rsp.GetPayCodeRsp
import io.reactivex.Observable

/**
 * 出示付款码界面
 */

interface PayCodeContract {

    /**
     * Has no members, so only its type carries meaning.
     */
    interface PayCodeMarker{

    }

    /**
     * Screen callbacks for showing the payment code, its assets, the merchants and any errors.
     */
    interface PayCodeView: BaseView {

        /**
         * 展示付款码
         */
        fun showPayCode(payCode: String, sessionId: String)

        /**
         * 显示使用说明
         */
        fun showUseGuide(useGuide: String)

        /**
         * 绑定卡券
         */
        fun showAssets(assetsBean: GetPayCodeRsp.AssetsBean)

        /**
         * 展示错误信息
         */
        fun showError()

        /**
         * 展示所有卡券信息
         */
        fun showAllAssets(allAssets: List<GetPayCodeRsp.AssetsBean>)

        /**
         * 打开链接
         */
        fun openUrl(url: String)

        /**
         * 展示付款码信息
         */
        fun showPayCodeInfo(getPayCode: GetPayCodeRsp?)

        /**
         * 展示商户数据
         */
        fun showMerchants(merchants: List<GetPayCodeRsp.MerchantsBean>)

        /**
         * 隐藏加载框
         */
        fun hideLoading2()
    }

    /**
     * One builds the pay code (GetPayCodeRsp) from a request object, the other polls the state of an
     * existing session id (CheckStatusRsp).
     */
    interface PayCodeRequester {
        /**
         * 获取付款码和显示付款码组件的数据
         */
        fun requestPayCode(getPayCodeReq: GetPayCodeReq): Observable<GetPayCodeRsp>

        /**
         * session付款码界面的数据
         */
        fun requestSessionPayCode(sessionId: String?): Observable<CheckStatusRsp>
    }

}
