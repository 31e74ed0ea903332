/*
 * Emits the view's system UI visibility flags to a subscriber whenever they change. Each
 * subscription installs its own listener on the view, replacing any earlier one, and disposing it
 * clears the view's listener.
 */
package unnamed

import android.view.View
import io.reactivex.Observable
import io.reactivex.android.MainThreadDisposable
import io.reactivex.Observer

internal class SystemUiVisibilityObservable(private val view: View): Observable<Int>() {

  override fun subscribeActual(observer: Observer<in Int>) {
    // When the main-thread check fails, no listener is installed.
    if (!checkMainThread(observer)) {
      return
    }
    val listener = SystemUiVisibilityListener(view, observer)
    observer.onSubscribe(listener)
    view.setOnSystemUiVisibilityChangeListener(listener)
  }

  class SystemUiVisibilityListener(
    private val view: View,
    private val observer: Observer<in Int>
  ) : MainThreadDisposable(), View.OnSystemUiVisibilityChangeListener {

    override fun onDispose() {
      view.setOnSystemUiVisibilityChangeListener(null)
    }

    override fun onSystemUiVisibilityChange(visibility: Int) {
      if (!isDisposed) {
        observer.onNext(visibility)
      }
    }
  }
}
