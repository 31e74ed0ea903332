/*
 * Process-wide singleton that writes identity headers onto every host in ApiClient.hosts through
 * HostHeaders.putHeader. The device id is URL-encoded first, while member id and type are stored
 * as given. Calls made while the host collection is empty do nothing, and a null argument leaves
 * that header untouched.
 */
package unnamed

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class RequestHeaders private constructor(){
    
    companion object {
        private val instance: RequestHeaders = RequestHeaders()
        fun getInstance(): RequestHeaders {
            return instance
        }
        
        @JvmStatic fun getSharedInstance(): RequestHeaders = getInstance()
    }
    
    fun setDeviceId(deviceId: String?) {
        // Throws if hosts is null; only an empty collection returns early.
        val headersMap = ApiClient.hosts!!
        if (headersMap.size == 0) {
            return
        }
        headersMap.forEach {
            if (deviceId != null) {
                HostHeaders.putHeader(it, "x-device-id", urlEncode(deviceId))
            }
        }
    }
    fun setMemberInfo(memberId: String?, memberType: String?) {
        val headersMap = ApiClient.hosts!!
        if (headersMap.size == 0) {
            return
        }
        headersMap.forEach {
            if (memberId != null) {
                HostHeaders.putHeader(it, "x-u-muid", memberId)
            }
            if (memberType != null) {
                HostHeaders.putHeader(it, "x-u-gt", memberType)
            }
        }
    }
    private fun urlEncode(s: String?): String {
        if (s == null) {
            return ""
        }
        return try {
            // The JVM must support UTF-8, so the catch that returns the raw string is not expected
            // to run.
            URLEncoder.encode(s, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            s
        }
    }
}
