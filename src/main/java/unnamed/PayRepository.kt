/*
 * Declares the cash desk's calls, each returning an Observable of the parsed answer: loading the
 * order, sending a verify code, paying, checking the pay status, and fetching and saving a give-up
 * reason. cancelRequests lets a page drop the answers still pending.
 */
package unnamed

import com.fenlarex.jalvitro.cashdesk.entity.DoPayEntity
import com.fenlarex.jalvitro.cashdesk.entity.GiveUpReasonResp
import com.fenlarex.jalvitro.cashdesk.entity.PayCheckStatusEntity
import com.fenlarex.jalvitro.cashdesk.entity.PayOrderEntity
import com.fenlarex.jalvitro.cashdesk.entity.PayVerifyEntity
import com.fenlarex.jalvitro.cashdesk.entity.req.DoPayReqDto
import com.fenlarex.jalvitro.cashdesk.entity.req.GiveUpReasonReqDto
import com.fenlarex.jalvitro.cashdesk.entity.req.PayCheckReqDto
import com.fenlarex.jalvitro.cashdesk.entity.req.PayVerifyReqDto
import com.google.gson.JsonObject
import io.reactivex.Observable

/**
 * 收银台首页的接口
 */
interface PayRepository {

    /** 收银台订单，params 为收银台链接带来的整串参数 */
    fun getPayOrder(parameters: Map<String, String?>): Observable<PayOrderEntity>

    fun sendVerifyCode(dto: PayVerifyReqDto): Observable<PayVerifyEntity>

    fun doPay(dto: DoPayReqDto): Observable<DoPayEntity>

    fun checkPayStatus(dto: PayCheckReqDto): Observable<PayCheckStatusEntity>

    fun getGiveUpReasons(traceId: String): Observable<GiveUpReasonResp>

    /**
     * The save answer comes back as raw JSON rather than a typed entity.
     */
    fun giveUp(dto: GiveUpReasonReqDto): Observable<JsonObject>

    /** 取消尚未返回的请求 */
    fun cancelRequests()
}
