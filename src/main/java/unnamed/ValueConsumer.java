package unnamed;

import io.reactivex.functions.Consumer;

/**
 * RxJava's Consumer, under the name the presenters use for doOnNext / doOnError callbacks.
 */
public interface ValueConsumer<T> extends Consumer<T> {
}
