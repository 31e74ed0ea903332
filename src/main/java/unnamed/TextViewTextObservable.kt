/*
 * Turns a TextView's text changes into an Observable stream. Each subscription creates its own
 * TextChangeListener, which is handed to the observer as its Disposable and then registered as a
 * watcher. Every onTextChanged call forwards the new text until disposal, and disposal unregisters
 * the watcher. getValue reads the view's current text.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observer

internal class TextViewTextObservable(val view: TextView) : BaseObservable<CharSequence>() {

    override fun subscribeActual(observer: Observer<in CharSequence>) {
        val listener = TextChangeListener(view, observer)
        // The observer gets its Disposable before the watcher is registered, so it can dispose
        // before any text arrives.
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    override fun getValue(): CharSequence {
        return view.text
    }

    class TextChangeListener(val view: TextView, val observer: Observer<in CharSequence>) :
        AbstractDisposable(), TextWatcher {

        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onDispose() {
            view.removeTextChangedListener(this)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Blocks emissions that arrive after disposal but before the watcher is removed.
            if (this.isDisposed.not()) {
                observer.onNext(s)
            }
        }
    }
}
