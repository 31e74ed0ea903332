package unnamed;

/**
 * Subscribes the observer directly to the upstream source.
 *
 * @param <T> the value type
 */
public final class SingleWrapper<T> extends AbstractObservableOperator<T, T> {

    public SingleWrapper(UpstreamSource<T> source) {
        super(source);
    }

    /**
     * Adds no behaviour. The observer receives the upstream events directly.
     */
    @Override
    public void subscribeActual(Observer2<? super T> t) {
        this.source.subscribe(t);
    }
}
