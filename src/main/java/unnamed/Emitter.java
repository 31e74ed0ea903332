/*
 * Combines a value emitter with Disposable, so one object both emits values and can be cancelled.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface Emitter<T> extends ValueEmitter<T>, Disposable {
}
