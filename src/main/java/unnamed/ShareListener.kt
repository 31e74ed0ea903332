package unnamed

/**
 * A share sheet's outcome under the names the debug share page uses: onMessage is a success,
 * onReady a cancel and onClose an error.
 */
interface ShareListener : BridgeCallback {
    fun onShareSuccess(platform: Int, jsonParam: String)

    fun onShareCancel()

    fun onShareError()

    override fun onMessage(platform: Int, jsonParam: String) = onShareSuccess(platform, jsonParam)

    override fun onReady() = onShareCancel()

    override fun onClose() = onShareError()
}
