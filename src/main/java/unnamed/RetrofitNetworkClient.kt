/*
 * Implements HttpService over a Retrofit ApiService and returns each response as an RxJava
 * Observable of a parsed object. Post and get requests first check the circuit breaker, which
 * fails fast with an error Observable when the URL's path is locked; upload and download skip that
 * check. Every response goes through unwrapResponse. A missing response, a non-2xx status or a
 * null parse result becomes an error in the Observable; otherwise ResponseParser turns the body
 * into the requested class.
 */
package unnamed

import android.net.Uri
import com.google.gson.Gson
import com.fenlarex.jalvitro.network.circuitbreaker.CircuitBreakerException
import com.fenlarex.jalvitro.network.exceptions.HttpResponseException
import io.reactivex.Observable
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

internal class RetrofitNetworkClient(r: Retrofit) : HttpService {


    private val apiService: ApiService = r.create(ApiService::class.java)

    /**
     * Used for every JSON request body built by toJsonBody.
     */
    private val jsonMediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
    private val textMediaType = "text/plain; charset=UTF-8".toMediaTypeOrNull()

    private val gson: Gson = Gson()

    override fun requestPost(
        headerMap: Map<String, String>?,
        url: String,
        request: Any?,
        tClass: Class<*>
    ): Observable<Any> {
        checkCircuitBreaker(url)?.let {
            return it
        }
        // A non-null request becomes a JSON POST. With no request, the call is sent as a GET
        // instead, with headers only when a header map was given.
        return when {
            request != null -> apiService.postWithHeaders(headerMap ?: MapUtils.emptyMap(), url, toJsonBody(request))
                .map { response: Response<ResponseBody> -> unwrapResponse(response, tClass) }

            headerMap == null -> apiService.get(url).map { response: Response<ResponseBody> -> unwrapResponse(response, tClass) }
            else -> apiService.getWithHeaders(headerMap, url).map { response: Response<ResponseBody> -> unwrapResponse(response, tClass) }
        }
    }

    override fun requestGet(
        headerMap: Map<String, String>?,
        url: String,
        queryMap: Map<String, String>?,
        tClass: Class<*>
    ): Observable<Any> {
        checkCircuitBreaker(url)?.let {
            return it
        }
        // Null header or query maps are replaced by empty maps, so the API call always gets both.
        return apiService.getWithQuery(headerMap ?: MapUtils.emptyMap(), url, queryMap ?: MapUtils.emptyMap())
            .map { response: Response<ResponseBody> -> unwrapResponse(response, tClass) }
    }

    override fun uploadFile(url: String, desc: String?, file: File, responseClass: Class<*>): Observable<Any> {
        // Builds a multipart form with a description part, which defaults to "desc", and a file
        // part named after the file.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("description", desc ?: "desc")
            .addFormDataPart("file", file.name, file.asRequestBody())
            .build()
        return apiService.post(url, requestBody).map { response: Response<ResponseBody> -> unwrapResponse(response, responseClass) }
    }

    override fun downloadFile(url: String, desc: String?, file: File, responseClass: Class<*>): Observable<Any> {
        val mediaType = "image/*".toMediaTypeOrNull()
        val requestFile = file.asRequestBody(mediaType)
        val multiPart = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("description", desc ?: "desc")
            .addFormDataPart("file", file.name, requestFile)
            .build()
        return apiService.post(url, multiPart).map { response: Response<ResponseBody> -> unwrapResponse(response, responseClass) }
    }

    private fun checkCircuitBreaker(url: String): Observable<Any>? {
        val path = Uri.parse(url).path
        // A null or empty path, such as one from an unparsable URL, skips the lock check, so the
        // request goes ahead.
        if (!(path.isNullOrEmpty()) && LockManager.isPathLocked(path)) {
            return Observable.error(CircuitBreakerException("系统繁忙，请稍后重试"))
        }
        return null
    }

    private fun unwrapResponse(t: Response<ResponseBody>?, tClass: Class<*>): Any {
        // Code -1001 marks a null response. Code -1002 in parseBody marks a null parse result.
        t ?: throw HttpResponseException(-1001, "response is null")
        // A response with a status outside 200–299 is raised as Retrofit's HttpException, which
        // keeps the response.
        if (!(t.isSuccessful)) {
            throw HttpException(t)
        }
        return parseBody(t, tClass)
    }

    @Throws(HttpResponseException::class, IOException::class)
    private fun parseBody(t: Response<ResponseBody>, tClass: Class<*>): Any {

        val result = ResponseParser.parseResponse(t, tClass)
        result ?: throw HttpResponseException(-1002, "responseBody is null")

        return result
    }

    private fun toJsonBody(request: Any): RequestBody {
        // Gson serializes the whole request object to JSON.
        val json = gson.toJson(request)
        return json.toRequestBody(jsonMediaType)
    }

}
