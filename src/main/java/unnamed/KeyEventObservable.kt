/*
 * Turns key events on a view into an RxJava stream. Each subscription installs a listener that
 * emits and consumes the events the handled predicate accepts. Disposing clears the view's key
 * listener. A predicate exception is sent as onError and ends the subscription.
 */
package unnamed

import android.view.KeyEvent
import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer

/**
 * 监听按键事件，例如回车等
 */
internal class KeyEventObservable(
    private val view: View,
    private val handled: UnaryFunction<in KeyEvent, Boolean>
) : Observable<KeyEvent>() {

    override fun subscribeActual(observer: Observer<in KeyEvent>) {
        // Subscription stops here, before touching the view, when checkMainThread returns false.
        if (!checkMainThread(observer)) {
            return
        }

        val listener = KeyListener(view, handled, observer)
        observer.onSubscribe(listener)

        // A view holds only one key listener, so a newer subscription replaces an earlier one's
        // listener.
        view.setOnKeyListener(listener)
    }

    private class KeyListener(
        private val view: View,
        private val handled: UnaryFunction<in KeyEvent, Boolean>,
        private val observer: Observer<in KeyEvent>,
    ) : AbstractDisposable(), View.OnKeyListener {

        override fun onDispose() {
            view.setOnKeyListener(null)
        }

        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (!isDisposed) {
                try {
                    // Returning true marks the event as consumed; rejected events return false and
                    // continue through normal key handling.
                    if (handled.invoke(event)) {
                        observer.onNext(event)
                        return true
                    }
                } catch (e: Exception) {
                    // After the error the listener disposes itself, which detaches it from the
                    // view so no further events are emitted.
                    observer.onError(e)
                    dispose()
                }
            }
            return false
        }
    }

}
