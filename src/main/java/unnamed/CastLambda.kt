package unnamed

/**
 * Converts each response to targetClass through the owner client.
 */
internal class CastLambda(private val owner: RetrofitNetworkClient, private val targetClass: Class<Any>) : Function1<Response2, Any?>{
    override fun invoke(response: Response2): Any? = RetrofitNetworkClient.convertResponse(owner, response, targetClass)
}
