package unnamed

import java.io.File

/**
 * Network calls that each return an Observable2; the Class argument names the response type the
 * caller expects.
 */
interface HttpService {

    fun requestPost(
        headerMap: Map<*, *>? = null,
        url: String,
        request: Any? = null,
        tClass: Class<*>
    ): Observable2<*>


    fun requestGet(
        headerMap: Map<*, *>? = null,
        url: String,
        queryMap: Map<*, *>? = null,
        tClass: Class<*>
    ): Observable2<*>


    fun uploadFile(
        url: String,
        desc: String,
        file: File,
        responseClass: Class<*>
    ): Observable2<*>


    fun downloadFile(
        url: String,
        desc: String,
        file: File,
        responseClass: Class<*>
    ): Observable2<*>

}
