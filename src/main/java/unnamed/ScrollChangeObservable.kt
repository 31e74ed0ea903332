/*
 * Wraps a NestedScrollView's scroll-change callback as an RxJava Observable: subscribeActual makes
 * one ScrollChangeListener per subscriber, hands it to the observer as its Disposable, then
 * installs it on the view. From then on each scroll becomes a ViewScrollChangeEvent until disposal
 * removes the listener.
 */
package unnamed

import androidx.core.widget.NestedScrollView
import io.reactivex.Observable
import io.reactivex.Observer

internal class ScrollChangeObservable(private val view: NestedScrollView) : Observable<ViewScrollChangeEvent>() {
    override fun subscribeActual(observer: Observer<in ViewScrollChangeEvent>) {
        if (!checkMainThread(observer)) {
            return
        }
        val l = ScrollChangeListener(
            view,
            observer
        )
        // Passing the listener first lets the observer dispose before any scroll event can arrive.
        observer.onSubscribe(l)
        view.setOnScrollChangeListener(l)
    }

    class ScrollChangeListener(
        private val view: NestedScrollView,
        private val observer: Observer<in ViewScrollChangeEvent>,
    ) : BaseDisposable(),
        NestedScrollView.OnScrollChangeListener {
        override fun onDispose() {
            // The typed null selects NestedScrollView's overload rather than View's.
            view.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        }

        override fun onScrollChange(
            v: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int,
        ) {
            if (!isDisposed) {
                observer.onNext(
                    ViewScrollChangeEvent(
                        view, scrollX, scrollY, oldScrollX, oldScrollY
                    )
                )
            }
        }
    }

}
