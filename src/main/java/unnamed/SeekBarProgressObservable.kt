/*
 * Emits a SeekBar's progress values to an RxJava observer. Subscribing on the main thread installs
 * a listener that forwards each progress change, optionally filtered to user or programmatic
 * changes, and disposing removes that listener. value reads the current progress.
 */
package unnamed

import android.widget.SeekBar
import io.reactivex.Observer

/**
 * An observable of progress values for SeekBar
 */
internal class SeekBarProgressObservable(
    private val view: SeekBar,
    private val shouldBeFromUser: Boolean?
) : BaseObservable<Int>() {
    override val value: Int get() = view.progress

    override fun subscribeActual(observer: Observer<in Int>) {
        // When checkMainThread returns false, subscription ends here and no listener is set.
        if (!checkMainThread(observer)) return
        val listener = SeekBarChangeListener(view, shouldBeFromUser, observer)
        // A SeekBar holds a single change listener, so this replaces any earlier one and only the
        // latest subscriber receives changes.
        view.setOnSeekBarChangeListener(listener)
        // The observer receives the listener itself as its Disposable, so disposing it runs
        // onDispose.
        observer.onSubscribe(listener)
    }

    class SeekBarChangeListener(
        private val view: SeekBar,
        private val shouldBeFromUser: Boolean?,
        private val observer: Observer<in Int>
    ) : AbstractDisposable(), SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (!isDisposed) {
                // A null filter passes every change; true keeps only user drags, and false keeps
                // only programmatic changes.
                if (shouldBeFromUser == null || shouldBeFromUser == fromUser) {
                    observer.onNext(progress)
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
        override fun onStopTrackingTouch(seekBar: SeekBar) = Unit

        override fun onDispose() {
            view.setOnSeekBarChangeListener(null)
        }
    }
}
