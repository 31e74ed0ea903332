package unnamed;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function3;

/**
 * Factory entry points of {@link Observable} under the name the callers use.
 */
public final class Observable2 {

    private Observable2() {
    }

    public static <T> Observable<T> just(T item) {
        return Observable.just(item);
    }

    public static <T> Observable<T> error(Throwable error) {
        return Observable.error(error);
    }

    public static Observable<Long> timer(long delay, TimeUnit unit) {
        return Observable.timer(delay, unit);
    }

    public static Observable<Long> interval(long initialDelay, long period, TimeUnit unit) {
        return Observable.interval(initialDelay, period, unit);
    }

    public static Observable<Long> intervalRange(long start, long count, long initialDelay, long period, TimeUnit unit) {
        return Observable.intervalRange(start, count, initialDelay, period, unit);
    }

    public static <T1, T2, R> Observable<R> zip(ObservableSource<? extends T1> source1,
                                                ObservableSource<? extends T2> source2,
                                                BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return Observable.zip(source1, source2, zipper);
    }

    public static <T1, T2, T3, R> Observable<R> zip(ObservableSource<? extends T1> source1,
                                                    ObservableSource<? extends T2> source2,
                                                    ObservableSource<? extends T3> source3,
                                                    Function3<? super T1, ? super T2, ? super T3, ? extends R> zipper) {
        return Observable.zip(source1, source2, source3, zipper);
    }
}
