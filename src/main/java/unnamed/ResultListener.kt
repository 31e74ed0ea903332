/*
 * Receives a payment result as a Gson JsonObject from NativePayLauncher.deliverResult.
 */
package unnamed

import com.google.gson.JsonObject

interface ResultListener {

    fun onResult(result: JsonObject)
}
