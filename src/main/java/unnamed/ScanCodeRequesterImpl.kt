package unnamed

import com.fenlarex.jalvitro.scanpay.dto.req.ParseUrlReq
import com.fenlarex.jalvitro.scanpay.dto.rsp.ParseUrlRsp
import io.reactivex.Observable

/**
 * Sends the scanned content to the server, which answers with the page to open (return_url). A
 * refusal comes as ApiException with the server's code, as the presenter reads it.
 */
class ScanCodeRequesterImpl : ScanCodeContract.Requester {

    override fun parseUrl(content: String): Observable<ParseUrlRsp> {
        return NetErrorMapper.withApiErrors(ApiClient.getInstance()
            .post("api/v1/pay/parse_url", ParseUrlReq(content), ParseUrlRsp::class.java))
    }
}
