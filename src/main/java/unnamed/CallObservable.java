/*
 * Executes a clone of the wrapped call synchronously on each subscription, emitting its one
 * response and then completion. CallDisposable ties the subscriber's dispose to cancelling that
 * clone, and each signal is checked against its flag first.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;

final class CallObservable<T> extends Observable<dl5<T>> {
  public final q10<T> callable;

  public CallObservable(q10<T> callable) {
    this.callable = callable;
  }

  @Override
  public void subscribeActual(ym4<? super dl5<T>> observer) {
    q10<T> call = callable.clone();
    CallDisposable disposable = new CallDisposable(call);
    observer.onSubscribe(disposable);
    // A dispose inside onSubscribe skips execution entirely.
    if (disposable.isDisposed()) {
      return;
    }

    boolean terminated = false;
    try {
      dl5<T> response = call.execute();
      if (!disposable.isDisposed()) {
        observer.onNext(response);
      }
      if (!disposable.isDisposed()) {
        // Set before onComplete so an exception thrown by onComplete reaches fo5.t rather than
        // onError.
        terminated = true;
        observer.onComplete();
      }
    } catch (Throwable t) {
      rf1.b(t);
      if (terminated) {
        fo5.t(t);
      } else if (!disposable.isDisposed()) {
        try {
          observer.onError(t);
        } catch (Throwable inner) {
          rf1.b(inner);
          // When onError itself throws, both throwables go to fo5.t together.
          fo5.t(new CompositeException(t, inner));
        }
      }
    }
  }

  public static final class CallDisposable implements Disposable {
    public final q10<?> call;
    public volatile boolean disposed;

    public CallDisposable(q10<?> call) {
      this.call = call;
    }

    @Override
    public void dispose() {
      // The flag is set before cancelling, so emissions racing with cancellation are dropped.
      disposed = true;
      call.cancel();
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }
  }
}
