package unnamed

/**
 * Bus event with the result code of a payment made in another app (WeChat Pay: 0 success,
 * -1 error, -2 cancelled).
 */
class PayResultEvent(val errCode: Int) {

    fun isSuccess(): Boolean = errCode == 0
}
