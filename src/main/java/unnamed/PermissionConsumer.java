package unnamed;

import io.reactivex.functions.Consumer;

/**
 * RxJava's Consumer under the name this package's callers use: accepts each emitted value.
 */
public interface PermissionConsumer<T> extends Consumer<T> {
    @Override
    void accept(T t);
}
