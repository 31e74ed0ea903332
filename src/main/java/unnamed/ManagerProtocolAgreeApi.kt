/*
 * Posts an agreement request to the manager protocol endpoint through ApiClient and maps the JSON
 * reply to a Boolean emitted by the returned Observable.
 */
package unnamed

import com.google.gson.JsonObject
import io.reactivex.Observable

class ManagerProtocolAgreeApi : SessionRepository {
    override fun requestSession(id: String?, sessionCode: String?): Observable<Boolean> {
        val params = JsonObject()
        // A null argument is left out of the request body rather than sent as a JSON null.
        if (id != null) {
            params.addProperty("id", id)
        }
        if (sessionCode != null) {
            params.addProperty("session_code", sessionCode)
        }
        return ApiClient.getInstance()
            .postJson("api2/v1/assistant/manager_protocol/agree", params, JsonObject::class.java)
            .map { ResultIsSuccess.invoke(it) }
    }

    private object ResultIsSuccess : UnaryFunction<JsonObject, Boolean> {
        override fun invoke(response: JsonObject): Boolean {
            // True only when "result" is present and equals 1, so a missing field gives false.
            return response.get("result")?.asInt == 1
        }
    }

    companion object
}
