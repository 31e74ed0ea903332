/*
 * Adapts a Retrofit response into targetClass by delegating to
 * RetrofitNetworkClient.convertResponse with the owning client.
 */
package unnamed

import okhttp3.ResponseBody
import retrofit2.Response

internal class CastLambda(private val owner: RetrofitNetworkClient, private val targetClass: Class<Any>) : Function1<Response<ResponseBody>, Any?>{
    override fun invoke(response: Response<ResponseBody>): Any? = RetrofitNetworkClient.convertResponse(owner, response, targetClass)
}
