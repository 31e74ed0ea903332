/*
 * Function object that passes a raw Retrofit response to its owner's convertResponse, with the
 * target class fixed when it is built.
 */
package unnamed

import okhttp3.ResponseBody
import retrofit2.Response

internal class ConverterLambda(
    private val owner: RetrofitNetworkClient,
    private val targetClass: Class<Any>
) : (Response<ResponseBody>) -> Any? {
    override fun invoke(response: Response<ResponseBody>): Any? {
        return owner.convertResponse(response, targetClass)
    }
}
