package unnamed;

import io.reactivex.functions.Consumer;

/**
 * RxJava's Consumer under the name the app's callbacks implement: accepts one value.
 */
public interface ValueConsumer<T> extends Consumer<T> {
}
