package unnamed

import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.HeaderMap

/**
 * Every call takes its full target as url and returns the raw ResponseBody inside ResponseWrapper,
 * so callers parse responses themselves.
 */
interface ApiService {


    /**
     * Post with headers
     */
    @RequestMethod
    fun postWithHeaders(
        @HeaderMap headerMap: Map<String,String?>,
    @ParameterMarker url: String,
    @Body request: RequestBody
    ): Observable<ResponseWrapper<ResponseBody>>

    @RequestMethod
    fun get(@ParameterMarker url: String): Observable<ResponseWrapper<ResponseBody>>

    @MethodLabel
    fun getWithQuery(
        @HeaderMap headerMap: Map<String,String?>,
    @ParameterMarker url: String,
    @Encoded queryMap: Map<String, String>
    ): Observable<ResponseWrapper<ResponseBody>>

    @RequestMethod
    fun getWithHeaders(
        @HeaderMap headerMap: Map<String,String?>,
    @ParameterMarker url: String
    ): Observable<ResponseWrapper<ResponseBody>>

    @RequestMethod
    fun post(
        @ParameterMarker url: String,
        @Body request: RequestBody
    ): Observable<ResponseWrapper<ResponseBody>>

    companion object Factory
}
