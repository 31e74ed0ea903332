package unnamed;

/**
 * Emits a fixed value to every subscriber.
 *
 * @param <T> the value type
 */
public final class SingleJust<T> extends h66<T> {
    public final T value;

    public SingleJust(T value) {
        this.value = value;
    }

    /**
     * Each subscriber gets its own onSubscribe, then the same value instance.
     */
    @Override
    public void e(c86 observer) {
        observer.onSubscribe(y41.a());
        observer.onSuccess(value);
    }
}
