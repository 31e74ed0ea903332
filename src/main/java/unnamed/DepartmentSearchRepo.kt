/*
 * Searches departments by keyword: posts a Gson JsonObject through ApiClient to the search
 * endpoint and maps the JSON reply to a Department list with DepartmentListParser.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenlarex.jalvitro.contacts.core.entities.Department
import io.reactivex.Observable

class DepartmentSearchRepo : Tags {

    fun searchDepartments(
        keywords: String,
        excludeDeptIds: Array<Int>?
    ): Observable<List<Department>> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("keywords", keywords)
        // black_list is sent only when there are ids, comma-joined; for example [3, 7] becomes
        // "3,7".
        if (!excludeDeptIds.isNullOrEmpty()) {
            jsonObject.addProperty("black_list", excludeDeptIds.joinToString(","))
        }
        return ApiClient.getInstance().post(
            "api2/v1/contacts/search_department", jsonObject,
            JsonObject::class.java
        )
            .map(DepartmentListParser)
    }

    private object DepartmentListParser : (JsonObject) -> List<Department> {
        override fun invoke(it: JsonObject): List<Department> {
            // A reply without "list" yields an empty list rather than an error.
            return if (it.has("list")) {
                Gson().fromJson(
                    it.getAsJsonArray("list"),
                    object : TypeToken<List<Department>>() {}.type
                )
            } else {
                emptyList()
            }
        }
    }
}
