package unnamed;

import io.reactivex.internal.operators.flowable.FlowableFlatMap;

/**
 * Maps the values of each rail to inner sources, subscribes to them and
 * merges their values on that rail.
 * @param <T> the input value type
 * @param <R> the output value type
 */
public final class ParallelFlatMap<T, R> extends ou4<R> {
    public final ou4 source;

    public final qy1 mapper;

    public final boolean delayError;

    public final int maxConcurrency;

    public final int prefetch;

    public ParallelFlatMap(ou4<T> source,
            qy1<? super T, ? extends ObservableSource2<? extends R>> mapper, boolean delayError,
            int maxConcurrency, int prefetch) {
        this.source = source;
        this.mapper = mapper;
        this.delayError = delayError;
        this.maxConcurrency = maxConcurrency;
        this.prefetch = prefetch;
    }

    @Override
    public int a() {
        return source.a();
    }

    @Override
    public void b(ReactiveSubscriber<? super R>[] subscribers) {
        // When c rejects the subscriber array, nothing is subscribed upstream.
        if (!c(subscribers)) {
            return;
        }
        int n = subscribers.length;

        @SuppressWarnings("unchecked")
        ReactiveSubscriber<T>[] parents = new ReactiveSubscriber[n];

        // One flat-map subscriber per rail: values mapped on rail i merge only into
        // subscribers[i], with delayError, maxConcurrency and prefetch applied per rail.
        for (int i = 0; i < n; i++) {
            parents[i] = FlowableFlatMap.subscribe(subscribers[i], mapper, delayError,
                    maxConcurrency, prefetch);
        }

        // Subscribed only after every rail wrapper exists.
        source.b(parents);
    }
}
