/*
 * Keeps PlaybackLifecycle listeners in insertion order and forwards pause and resume calls to
 * every one of them.
 */
package unnamed

class LifecycleListenerList {
    fun addListener(l: PlaybackLifecycle) {
        listeners.add(l)
    }

    fun clear() {
        listeners.clear()
    }

    private val listeners: MutableList<PlaybackLifecycle> = mutableListOf()

    fun pauseAll() {
        listeners.forEach { it.onPause() }
    }

    fun resumeAll() {
        listeners.forEach { it.onResume() }
    }
}
