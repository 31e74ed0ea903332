package unnamed

import com.fenlarex.jalvitro.scanpay.dto.rsp.ParseUrlRsp
import io.reactivex.Observable

/**
 * Scanning a code that is neither an in-app web page nor a native link: the server parses it into
 * the web page to open, or says why it can't.
 */
interface ScanCodeContract {

    interface View : BaseView {
        /** The page the scanned code leads to. */
        fun showWebUrl(url: String)

        /** The server's reason why the code can't be used. */
        fun showMessage(msg: String?)

        /** Any other failure: the error handler has told the user, scanning goes on. */
        fun showError()
    }

    interface Presenter {
        fun parseScanContent(content: String)
    }

    interface Requester {
        fun parseUrl(content: String): Observable<ParseUrlRsp>
    }
}
