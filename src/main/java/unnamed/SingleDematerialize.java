/*
 * The d method wraps the given observer and selector in a new DematerializeObserver for each
 * subscription and passes it to source.b. That observer forwards onSubscribe once, maps the single
 * incoming value through the selector, and relays the result as a success, a completion or an
 * error. Disposal and its status are delegated to the upstream Disposable that onSubscribe stores.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Maps the value of the source to a notification and relays that notification's
 * value, completion or error downstream.
 *
 * @param <T> the element type of the source
 * @param <R> the result value type
 */
@mh1
public final class SingleDematerialize<T, R> extends rz3<R> {

    public final qy1<? super T, lj4<R>> selector;

    public final h66<T> source;

    public SingleDematerialize(h66<T> source, qy1<? super T, lj4<R>> selector) {
        this.source = source;
        this.selector = selector;
    }

    @Override
    public void d(u14 observer) {
        source.b(new DematerializeObserver<T, R>(observer, selector));
    }

    public static final class DematerializeObserver<T, R> implements c86<T>, Disposable {

        public final u14<? super R> downstream;

        public final qy1<? super T, lj4<R>> mapper;

        public Disposable upstream;

        public DematerializeObserver(u14<? super R> actual, qy1<? super T, lj4<R>> selector) {
            this.downstream = actual;
            this.mapper = selector;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // DisposableHelper.validate accepts d only while no upstream is stored; a second
            // onSubscribe is rejected and its Disposable is disposed.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // Passing this instead of upstream routes the downstream's dispose calls through
                // this observer to upstream.
                downstream.onSubscribe(this);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(T value) {
            lj4<R> notification;

            try {
                // Anything thrown while mapping, including by ik4.e, is passed to rf1.b and then
                // to downstream.onError. The method then returns before any notification is read.
                notification = (lj4<R>) ik4.e(mapper.apply(value), "The selector returned a null Notification");
            } catch (Throwable ex) {
                rf1.b(ex);
                downstream.onError(ex);
                return;
            }
            // The checks are tried in order: h() leads to onSuccess with e(), f() leads to
            // onComplete, and any other notification is relayed through onError with d().
            if (notification.h()) {
                downstream.onSuccess(notification.e());
            } else if (notification.f()) {
                downstream.onComplete();
            } else {
                downstream.onError(notification.d());
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void dispose() {
            // Requires onSubscribe to have run first, because upstream is null until then.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
