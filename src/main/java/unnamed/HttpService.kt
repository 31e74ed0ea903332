package unnamed

import java.io.File

/**
 * Network calls that each return an Observable2; the Class argument names the response type the
 * caller expects.
 */
interface HttpService {

    fun requestPost(
        headerMap: Map<String, String>? = null,
        url: String,
        request: Any? = null,
        tClass: Class<*>
    ): Observable2<*>


    fun requestGet(
        headerMap: Map<String, String>? = null,
        url: String,
        queryMap: Map<String, String>? = null,
        tClass: Class<*>
    ): Observable2<*>


    fun uploadFile(
        url: String,
        desc: String?,
        file: File,
        responseClass: Class<*>
    ): Observable2<*>


    fun downloadFile(
        url: String,
        desc: String?,
        file: File,
        responseClass: Class<*>
    ): Observable2<*>

}
