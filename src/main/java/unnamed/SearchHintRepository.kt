package unnamed

import com.google.gson.JsonObject
import io.reactivex.Observable

/** Fetches the search box titles of a scene; the reply holds them under "search_titles". */
class SearchHintRepository {

    fun fetchSearchHints(scene: Int): Observable<JsonObject> =
        ApiClient.getInstance().getWithParams(SEARCH_HINTS_URL, mapOf("scene" to scene), JsonObject::class.java)

    companion object {
        const val SEARCH_HINTS_URL = "api/v1/search/titles"
    }
}
