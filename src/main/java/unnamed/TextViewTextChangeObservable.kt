/*
 * Turns text edits on a TextView into an Rx stream of after-change events. Each subscription
 * creates a listener that is both the TextWatcher and the observer's Disposable. Disposing it
 * unregisters the watcher. The initial value wraps the view's current editable text.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observer

internal class TextViewTextChangeObservable(private val view: TextView) :
    BaseObservable<AfterTextChangeEvent?>() {

    override fun subscribeActual(observer: Observer<in AfterTextChangeEvent?>) {
        val properObserver =
            TextChangeListener(view, observer)
        // The observer receives the disposable before the watcher is registered, so it can dispose
        // before any event arrives.
        observer.onSubscribe(properObserver)
        view.addTextChangedListener(properObserver)
    }

    override fun getInitialValue(): AfterTextChangeEvent {
        return AfterTextChangeEvent(view, view.getEditableText())
    }

    internal class TextChangeListener(private val view: TextView,
                                      private val observer: Observer<in AfterTextChangeEvent?>) : AbstractDisposable(),
                                                                                                TextWatcher {

        protected override fun onDispose() {
            // Removing the watcher stops further events; the other subscribers' watchers stay
            // registered.
            view.removeTextChangedListener(this)
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        }

        /**
         * Only the after-change callback emits, once per edit, carrying the live Editable rather
         * than a copy.
         */
        override fun afterTextChanged(editable: Editable) {
            observer.onNext(AfterTextChangeEvent(view, editable))
        }
    }
}
