/*
 * Emits a RatingBar's rating to one subscriber by installing a change listener; disposing the
 * subscription removes that listener.
 */
package unnamed

import android.widget.RatingBar

/** Observable for [RatingBar] ratings. */
internal class RatingBarValueObservable(private val view: RatingBar) : BaseObservable<Float>() {
    override fun subscribeActual(observer: Observer<in Float>) {
        if (!checkMainThread(observer)) {
            return
        }
        val listener: RatingChangeListener = RatingChangeListener(view, observer)
        // The listener is set before onSubscribe, so the observer receives its disposable only
        // after listening has begun.
        view.setOnRatingBarChangeListener(listener)
        observer.onSubscribe(listener)
    }

    override fun currentValue(): Float {
        return view.getRating()
    }

    class RatingChangeListener(private val view: RatingBar, private val observer: Observer<in Float>) :
        AbstractDisposable(), RatingBar.OnRatingBarChangeListener {
        public override fun onDispose() {
            view.setOnRatingBarChangeListener(null)
        }

        public override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
            // Ratings that arrive after disposal are dropped.
            if (!isDisposed()) {
                observer.onNext(rating)
            }
        }
    }
}
