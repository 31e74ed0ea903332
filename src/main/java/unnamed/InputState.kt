/*
 * Focus and error operations of an input view; InputStateDelegate implements all five.
 */
package unnamed

/**
 * 输入框的状态：焦点、正常态、错误态
 */
interface InputState {
    fun requestContentFocus()
    fun clearContentFocus()
    fun showNormalState()
    fun showError(msg: String)
    fun showErrorWithAction(errorAction: (() -> Unit)?)
}
