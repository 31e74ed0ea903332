/*
 * Turns rating changes on a RatingBar into an RxJava stream of RatingBarChangeEvent. Each
 * subscription installs a RatingBarDisposable as the bar's listener, and disposing it clears the
 * listener.
 */
package unnamed

import android.widget.RatingBar
import io.reactivex.Observer

internal class RatingBarChangeObservable(
    private val view: RatingBar
) : BaseObservable<RatingBarChangeEvent>() {

    override fun subscribeActual(observer: Observer<in RatingBarChangeEvent>) {
        if (!checkMainThread(observer)) return

        val listener = RatingBarDisposable(view, observer)
        // Setting the listener replaces any earlier one, so only the latest subscriber receives
        // events.
        view.onRatingBarChangeListener = listener
        observer.onSubscribe(listener)
    }

    override fun getCurrentValue(): RatingBarChangeEvent {
        // Reports the current rating with fromUser set to false.
        return RatingBarChangeEvent(view, view.rating, false)
    }

    internal class RatingBarDisposable(
            private val ratingBar: RatingBar,
            private val observer: Observer<in RatingBarChangeEvent>
    ) : AbstractDisposable(), RatingBar.OnRatingBarChangeListener {

        override fun onDispose() {
            ratingBar.onRatingBarChangeListener = null
        }

        override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
            if (!isDisposed) {
                observer.onNext(RatingBarChangeEvent(ratingBar, rating, fromUser))
            }
        }
    }
}
