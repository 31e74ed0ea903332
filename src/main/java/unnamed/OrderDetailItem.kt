package unnamed

/**
 * Row data. Only visible has a default (false), and every other field must be given.
 */
data class OrderDetailItem(
    var itemId: Int, var visible: Boolean = false, var marginBottom: Int, //margin b ，用于item的
    var itemTextId: Int, //文本id
    var value: String
) {

}
