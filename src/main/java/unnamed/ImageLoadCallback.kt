package unnamed

/**
 * Result of an AppImageLoader load: one of the two is called once the request ends.
 */
interface ImageLoadCallback {
    fun onSuccess()

    fun onFailed()
}
