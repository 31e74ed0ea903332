/*
 * Callback that receives either a result string on success or a Throwable on failure.
 */
package unnamed

interface ResponseCallback {

    fun onSuccess(resultStr: String)

    fun onFailure(e: Throwable)
}
