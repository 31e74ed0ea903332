/*
 * Turns touch events on a view into an RxJava stream. Each subscription installs a listener that
 * emits and consumes the events the handled predicate accepts. Disposing clears the view's touch
 * listener. A predicate exception is sent as onError and ends the subscription.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer

/**
 * 监听触摸事件
 */
internal class TouchEventObservable(
    private val view: View,
    private val handled: UnaryFunction<in MotionEvent, Boolean>
) : Observable<MotionEvent>() {

    override fun subscribeActual(observer: Observer<in MotionEvent>) {
        if (!checkMainThread(observer)) {
            return
        }

        val listener = TouchListener(view, handled, observer)
        observer.onSubscribe(listener)

        // A view holds only one touch listener, so a newer subscription replaces an earlier one's
        // listener.
        view.setOnTouchListener(listener)
    }

    private class TouchListener(
        private val view: View,
        private val handled: UnaryFunction<in MotionEvent, Boolean>,
        private val observer: Observer<in MotionEvent>,
    ) : AbstractDisposable(), View.OnTouchListener {

        override fun onDispose() {
            view.setOnTouchListener(null)
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (!isDisposed) {
                try {
                    // Returning true consumes the event, so the view's own onTouchEvent handling,
                    // such as clicks, does not run for it.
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
