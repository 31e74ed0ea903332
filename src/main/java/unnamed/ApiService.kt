package unnamed

import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Every call takes its full target as url and returns the raw ResponseBody inside Retrofit's Response,
 * so callers parse responses themselves.
 */
interface ApiService {


    /**
     * Post with headers
     */
    @POST
    fun postWithHeaders(
        @HeaderMap headerMap: Map<String,String?>,
    @Url url: String,
    @Body request: RequestBody
    ): Observable<Response<ResponseBody>>

    @GET
    fun get(@Url url: String): Observable<Response<ResponseBody>>

    @GET
    fun getWithQuery(
        @HeaderMap headerMap: Map<String,String?>,
    @Url url: String,
    @QueryMap queryMap: Map<String, String>
    ): Observable<Response<ResponseBody>>

    @GET
    fun getWithHeaders(
        @HeaderMap headerMap: Map<String,String?>,
    @Url url: String
    ): Observable<Response<ResponseBody>>

    @POST
    fun post(
        @Url url: String,
        @Body request: RequestBody
    ): Observable<Response<ResponseBody>>

    companion object Factory
}
