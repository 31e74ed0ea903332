package unnamed;

import io.reactivex.functions.Function;

/**
 * RxJava's map function, under the name the repositories use.
 */
public interface MapFunction<T, R> extends Function<T, R> {
}
