package unnamed

internal class ConverterLambda(
    private val owner: RetrofitNetworkClient,
    private val targetClass: Class<Any>
) : (Response2) -> Any? {
    /**
     * Binds the owner and the target class so the conversion can be passed around as a plain
     * function of the response.
     */
    override fun invoke(response: Response2): Any? {
        return owner.convertResponse(response, targetClass)
    }
}
