/*
 * Receives bridge ready and close events, and messages tagged with a platform number and JSON
 * text.
 */
package unnamed

interface BridgeCallback {
    fun onReady()
    fun onClose()
    fun onMessage(platform: Int, jsonParam: String)
}
