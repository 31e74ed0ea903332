package unnamed

/**
 * Looks up android.os.Build reflectively when loaded; the outcome is not kept and isAndroid() always reports true.
 */
object BuildProbe {

    init {
        // The result is discarded, and any lookup failure is swallowed by runCatching.
        runCatching { Class.forName("android.os.Build") }.isSuccess
    }

    fun isAndroid(): Boolean = true
}
