/*
 * Turns the scroll callbacks of an AbsListView into a stream of scroll events. On subscribe, after
 * the main-thread check, one ScrollListener serves both as the observer's disposable and as the
 * view's scroll listener. Disposing it clears the view's listener, and each callback emits an
 * event only while it is not disposed.
 */
package unnamed

import android.widget.AbsListView
import io.reactivex.Observable
import io.reactivex.Observer

internal class ScrollEventObservable(
    private val view: AbsListView,
) :
    Observable<AbsListViewScrollEvent>() {
    public override fun subscribeActual(observer: Observer<in AbsListViewScrollEvent>) {
        // When checkMainThread returns false, no listener is created or attached.
        if (!checkMainThread(observer)) {
            return
        }
        val listener = ScrollListener(view, observer)
        // The observer gets its disposable before the listener is attached, so it holds it before
        // any event can arrive.
        observer.onSubscribe(listener)
        // A view keeps only one such listener, so a new subscription replaces any earlier one.
        view.setOnScrollListener(listener)
    }

    class ScrollListener(
        private val view: AbsListView,
        private val observer: Observer<in AbsListViewScrollEvent>,
    ) : AbstractDisposable(), AbsListView.OnScrollListener {

        /**
         * Stores the last state from onScrollStateChanged for reuse in onScroll events, which get
         * no state. It starts at 0, matching SCROLL_STATE_IDLE.
         */
        private var scrollState = 0

        public override fun onDispose() {
            view.setOnScrollListener(null)
        }

        override fun onScroll(
            absListView: AbsListView,
            firstVisibleItem: Int,
            visibleItemCount: Int,
            totalItemCount: Int,
        ) {
            if (!isDisposed) {
                observer.onNext(
                    AbsListViewScrollEvent(
                        view, scrollState, firstVisibleItem,
                        visibleItemCount, totalItemCount
                    )
                )
            }
        }

        /**
         * The state is stored even after disposal. Positions are read from the view because this
         * callback receives none.
         */
        override fun onScrollStateChanged(absListView: AbsListView, scrollState: Int) {
            this.scrollState = scrollState
            if (!isDisposed) {
                observer.onNext(
                    AbsListViewScrollEvent(
                        view, scrollState, view.firstVisiblePosition,
                        view.childCount,
                        view.count
                    )
                )
            }
        }
    }
}
