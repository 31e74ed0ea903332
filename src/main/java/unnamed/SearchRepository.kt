package unnamed

import com.fenlarex.home.entities.rsp.SearchEntryRsp
import com.fenlarex.home.entities.rsp.SearchMoreRsp
import com.fenlarex.home.entities.rsp.SearchingRsp
import com.fenlarex.homepage.entites.HomeRecData
import com.google.gson.JsonObject
import io.reactivex.Observable

/**
 * The search page's calls. Each reply is delivered on the main thread, because the presenters
 * build cards and update their views straight from it.
 */
class SearchRepository {

    /** The suggestions for a keyword being typed, in the scene the search was opened from. */
    fun searching(keyword: String, scene: Int): Observable<SearchingRsp> =
        ApiClient.getInstance()
            .getWithParams(SEARCHING_URL, mapOf("key_word" to keyword, "scene" to scene), SearchingRsp::class.java)

    /** The products and apps found for a keyword; source tells how it was given (1 typed, 2 voice, 3 picked). */
    fun searchMore(keyword: String, scene: Int, source: Int): Observable<SearchMoreRsp> =
        ApiClient.getInstance()
            .getWithParams(
                SEARCH_MORE_URL,
                mapOf("key_word" to keyword, "scene" to scene, "source" to source),
                SearchMoreRsp::class.java
            )

    /** The words offered before anything is typed. */
    fun searchEntry(scene: Int): Observable<SearchEntryRsp> =
        ApiClient.getInstance()
            .getWithParams(SEARCH_ENTRY_URL, mapOf("scene" to scene), SearchEntryRsp::class.java)

    /** The search box's settings for a scene (1 the home page, 2 all apps): its title under "search_title". */
    fun getConfig(scene: Int): Observable<JsonObject> =
        ApiClient.getInstance().getWithParams(SEARCH_CONFIG_URL, mapOf("scene" to scene), JsonObject::class.java)

    /** A page of the recommendations offered under the search box, the home page's own. */
    fun recommend(page: Int): Observable<HomeRecData> = HomeDataModel().getRecommendData(page)

    companion object {
        const val SEARCH_CONFIG_URL = "api/v1/search/config"
        const val SEARCHING_URL = "api/v1/search/searching"
        const val SEARCH_MORE_URL = "api/v1/search/search_more"
        const val SEARCH_ENTRY_URL = "api/v1/search/entry"
    }
}
