/*
 * Emits nothing from a Completable source, then on its completion subscribes to a follow-up
 * ObservableSource and passes its items downstream. A single ConcatWithObserver serves both
 * phases: it watches the completable, then resubscribes itself to the next source, swapping the
 * upstream disposable it holds. Errors from either phase go straight downstream, and completion
 * only goes downstream once the second source finishes.
 */
package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableConcatWith<R> extends Observable<R> {
  public final CompletableSource source;
  public final ObservableSource<? extends R> next;


  public ObservableConcatWith(CompletableSource source,
      ObservableSource<? extends R> next) {
    this.source = source;
    this.next = next;
  }

  @Override
  public void subscribeActual(Observer<? super R> observer) {
    ConcatWithObserver<R> parent = new ConcatWithObserver<>(observer, next);
    // Downstream gets the disposable before the completable starts, so it can cancel even if the
    // source finishes during subscribe.
    observer.onSubscribe(parent);
    source.subscribe(parent);
  }

  public static final class ConcatWithObserver<R>
      extends AtomicReference<Disposable>
      implements Observer<R>, CompletableObserver, Disposable {

    private static final long serialVersionUID = -8948264376121066672L;
    public final Observer<? super R> downstream;

    public ObservableSource<? extends R> nextSource;

    public ConcatWithObserver(Observer<? super R> downstream, ObservableSource<? extends R> other) {
      this.nextSource = other;
      this.downstream = downstream;
    }

    @Override
    public void dispose() {
      DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
      return DisposableHelper.isDisposed(get());
    }

    @Override
    public void onSubscribe(Disposable d) {
      // Replace swaps in the new upstream without disposing the old one, so moving from the
      // finished completable to the next source leaves only the active subscription to cancel.
      DisposableHelper.replace(this, d);
    }

    @Override
    public void onNext(R t) {
      downstream.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
      downstream.onError(e);
    }

    @Override
    public void onComplete() {
      // The first onComplete comes from the completable; nulling nextSource before subscribing
      // means the second onComplete, from the next source, finds null and completes downstream.
      ObservableSource<? extends R> os = nextSource;
      if (os == null) {
        downstream.onComplete();
      } else {
        nextSource = null;
        os.subscribe(this);
      }
    }
  }
}
