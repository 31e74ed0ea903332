package unnamed

import com.fenlarex.jalvitro.cashdesk.entity.rsp.PayInfoRsp

/**
 * What the cash desk page asks of its presenter.
 */
interface CashDeskPresenterApi {

    /** Loads the order's pay info and asset rows. */
    fun loadPayInfo(params: String)

    /** Reloads the assets after a red packet (instrument number) or meal expenses were chosen. */
    fun requeryAssets(marketInstrumentNo: String?, assetContents: List<*>?)

    fun selectCashChannel(cashChannel: PayInfoRsp.PaymentAsset.AvailableCashChannel?)

    fun onPayClick()

    /** Biometric verification passed: pays with a fresh auth code. */
    fun onAuthVerifyClick()

    fun submitSmsCode(msg: String)

    fun submitPassword(pwd: String)

    /** Requests an SMS (or voice) verification code. */
    fun startVerify(msgType: Int)

    /** Queries the result of an outside payment; -1 takes the retry count from the server. */
    fun checkPayStatus(refreshTimes: Int)

    /** Checks whether password-free payment was opened for the session. */
    fun checkResultStatus(sessionId: String, returnUrl: String?)

    fun getFingerprintNotice(): String?

    /** False keeps the user on the page (a give-up dialog is shown instead). */
    fun interceptBack(): Boolean

    fun disableGiveUp()

    /** Reports the chosen give-up reason. */
    fun reportPayEvent(key: String)
}
