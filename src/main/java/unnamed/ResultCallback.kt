package unnamed

/**
 * Receives one result as a JSON string, e.g. the answer a sub web page hands back to the page that
 * opened it.
 */
interface ResultCallback {
    fun complete(result: String)
}
