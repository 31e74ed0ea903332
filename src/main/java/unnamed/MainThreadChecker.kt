/*
 * Returns true on the main looper's thread. Otherwise it gives the observer an empty disposable
 * and then an IllegalStateException that names the current thread, and returns false.
 */
package unnamed

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

fun checkMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.onSubscribe(Disposables.empty())
        val currentThread = Thread.currentThread()
        val error = "Expected to be called on the main thread but was ${currentThread.name}"
        observer.onError(
            IllegalStateException(error)
        )
        return false
    }
    return true
}
