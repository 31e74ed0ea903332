/*
 * Keeps one shared, mutable PayDetails instance and edits it in place, so anyone holding details
 * sees each update. setPayDetails replaces the coupon flag, amount due and both pair lists but
 * keeps orderAmount; updateOrder clears the flag and lists and sets both amounts.
 */
package unnamed

object PayDetailsStore {

    val details = PayDetails(false, 0.0, 0.0, ArrayList(), ArrayList())

    /**
     * True if either list has an entry; hasDiscountAndPay needs both.
     */
    fun hasPayments() = details.discountMap.isNotEmpty() || details.payMap.isNotEmpty()

    fun hasDiscountAndPay() = details.discountMap.isNotEmpty() && details.payMap.isNotEmpty()

    fun setPayDetails(
        isCouponPay: Boolean,
        needPay: Double,
        discountMap: ArrayList<Pair<String, String>>,
        payMap: ArrayList<Pair<String, String>>
    ) {
        details.let {
            it.isCouponPay = isCouponPay
            it.needPay = needPay
            it.discountMap = discountMap
            it.payMap = payMap
        }
    }

    fun updateOrder(orderAmount: Double, needPay: Double) {
        details.let {
            it.isCouponPay = false
            it.orderAmount = orderAmount
            it.needPay = needPay
            it.discountMap = ArrayList()
            it.payMap = ArrayList()
        }
    }

    data class PayDetails(
        var isCouponPay: Boolean,
        var orderAmount: Double,
        var needPay: Double,
        var discountMap: ArrayList<Pair<String, String>>,
        var payMap: ArrayList<Pair<String, String>>
    )
}
