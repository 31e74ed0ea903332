/*
 * Mutable holder pairing an integer option type with an optional pay code.
 */
package unnamed

/**
 * 付款选项
 */
class PayOption(var optionType: Int = 0, var payCode: String? = null) {

    companion object
}
