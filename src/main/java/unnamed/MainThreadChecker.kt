package unnamed

import android.os.Looper

fun checkMainThread(observer: Observer3<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.onSubscribe(y41.b())
        val currentThread = Thread.currentThread()
        val error = "Expected to be called on the main thread but was ${currentThread.name}"
        observer.onError(
            IllegalStateException(error)
        )
        return false
    }
    return true
}
