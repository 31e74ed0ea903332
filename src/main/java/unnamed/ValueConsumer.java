package unnamed;

import io.reactivex.functions.Consumer;

/**
 * RxJava's Consumer for the presenters' doOnNext / doOnError steps, whose accept throws nothing
 * checked.
 */
public interface ValueConsumer<T> extends Consumer<T> {
    @Override
    void accept(T t);
}
