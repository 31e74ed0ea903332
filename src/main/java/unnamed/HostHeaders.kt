package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * Extra headers sent with every request to one API host (a base URL of ApiClient.hosts), such as
 * the device id and member headers that RequestHeaders sets after login. A later value replaces
 * an earlier one of the same name.
 */
object HostHeaders {

    private val headersByHost = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()

    @JvmStatic
    fun putHeader(host: String, name: String, value: String) {
        headersByHost.getOrPut(host) { ConcurrentHashMap() }[name] = value
    }

    /** The headers for the host that url is on (empty when none are set). */
    @JvmStatic
    fun headersFor(url: String): Map<String, String> =
        headersByHost.entries.firstOrNull { url.startsWith(it.key) }?.value?.toMap() ?: emptyMap()
}
