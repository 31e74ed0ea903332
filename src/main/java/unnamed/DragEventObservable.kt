/*
 * Turns drag events on one View into an RxJava stream. Subscribing installs a listener that emits
 * and consumes each event the handled predicate accepts, and disposing removes that listener.
 */
package unnamed

import android.view.DragEvent
import android.view.View
import io.reactivex.Observable
import io.reactivex.android.MainThreadDisposable
import io.reactivex.Observer

/**
 * 拖动事件：可观测类
 */
internal class DragEventObservable(
    private val view: View,
    private val handled: (DragEvent) -> Boolean
) : Observable<DragEvent>() {

    override fun subscribeActual(observer: Observer<in DragEvent>) {
        if (!z55.a(observer)) {
            return
        }

        val listener = DragEventListener(view, handled, observer)
        // onSubscribe runs before the listener is attached, so the observer holds the disposable
        // before any event can arrive.
        observer.onSubscribe(listener)
        view.setOnDragListener(listener)
    }

    class DragEventListener(
        private val view: View,
        private val handled: (DragEvent) -> Boolean,
        private val observer: Observer<in DragEvent>
    ) : MainThreadDisposable(), View.OnDragListener {

        override fun onDispose() {
            view.setOnDragListener(null)
        }

        /**
         * Returns true only for emitted events; if handled throws, the error ends the stream,
         * disposal detaches the listener and false is returned.
         */
        override fun onDrag(v: View, event: DragEvent): Boolean {
            if (!isDisposed) {
                try {
                    if (handled(event)) {
                        observer.onNext(event)
                        return true
                    }
                } catch (e: Exception) {
                    observer.onError(e)
                    dispose()
                }
            }
            return false
        }
    }
}
