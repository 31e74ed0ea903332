package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

/**
 * Employee search on the server, used while the local contacts database is not synced yet. Sends
 * the keywords and, when given, the excluded uids as "black_list" ("3,7").
 */
class EmployeeSearchRepo {

    fun searchEmployees(keywords: String, excludeEmpIds: Array<Int>?): Observable<List<Employee>> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("keywords", keywords)
        if (!excludeEmpIds.isNullOrEmpty()) {
            jsonObject.addProperty("black_list", excludeEmpIds.joinToString(","))
        }
        return ApiClient.getInstance().post(
            "api2/v1/contacts/search_employee", jsonObject,
            JsonObject::class.java
        )
            .map { json ->
                // A response without "list" maps to an empty list rather than an error.
                if (json.has("list")) {
                    Gson().fromJson<List<Employee>>(
                        json.getAsJsonArray("list"),
                        object : TypeToken<List<Employee>>() {}.type
                    )
                } else {
                    emptyList()
                }
            }
    }
}
