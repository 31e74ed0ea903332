package unnamed

import com.google.gson.JsonObject
import io.reactivex.ObservableSource

/**
 * Function object that passes each JSON response to it.parseResponse with the fixed clazz.
 */
internal class JsonResponseMapper(
    private val it: ApiRequest,
    private val clazz: Class<Any>
) : (JsonObject) -> ObservableSource<*> {

    override fun invoke(response: JsonObject): ObservableSource<*> {
        return it.parseResponse(response, clazz)
    }
}
