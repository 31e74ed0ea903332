package unnamed

/**
 * 通道事件结果的标记对象，用于表示不同操作的结果类型。
 *
 * 这些标记对象用于在通道事件处理中表示不同的状态或结果，比如成功、失败等。
 *
 * @property emptySymbol 表示空值的标记对象。
 * @property offerSuccessSymbol 表示发送操作成功的标记对象。
 * @property offerFailedSymbol 表示发送操作失败的标记对象。
 * @property pollFailedSymbol 表示接收操作失败的标记对象。
 * @property enqueueFailedSymbol 表示入队操作失败的标记对象。
 * @property onCloseHandlerInvokedSymbol 表示关闭处理程序被调用的标记对象。
 */
object ChannelResultSymbols {
    /** 空值标记对象 */
    val emptySymbol = SymbolWrapper("EMPTY")

    /** 发送操作成功标记对象 */
    val offerSuccessSymbol = SymbolWrapper("OFFER_SUCCESS")

    /** 发送操作失败标记对象 */
    val offerFailedSymbol = SymbolWrapper("OFFER_FAILED")

    /** 接收操作失败标记对象 */
    val pollFailedSymbol = SymbolWrapper("POLL_FAILED")

    /** 入队操作失败标记对象 */
    val enqueueFailedSymbol = SymbolWrapper("ENQUEUE_FAILED")

    /** 关闭处理程序被调用标记对象 */
    val onCloseHandlerInvokedSymbol = SymbolWrapper("ON_CLOSE_HANDLER_INVOKED")
}
