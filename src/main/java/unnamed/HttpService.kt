package unnamed

import io.reactivex.Observable
import java.io.File

/**
 * Network calls that each return an Observable; the Class argument names the response type the
 * caller expects.
 */
interface HttpService {

    fun requestPost(
        headerMap: Map<String, String>? = null,
        url: String,
        request: Any? = null,
        tClass: Class<*>
    ): Observable<*>


    fun requestGet(
        headerMap: Map<String, String>? = null,
        url: String,
        queryMap: Map<String, String>? = null,
        tClass: Class<*>
    ): Observable<*>


    fun uploadFile(
        url: String,
        desc: String?,
        file: File,
        responseClass: Class<*>
    ): Observable<*>


    fun downloadFile(
        url: String,
        desc: String?,
        file: File,
        responseClass: Class<*>
    ): Observable<*>

}
