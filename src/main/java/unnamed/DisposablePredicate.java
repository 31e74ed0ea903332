/*
 * Three separate boolean tests, each run against a single Disposable.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface DisposablePredicate {
    boolean testFirst(Disposable disposable);

    boolean testSecond(Disposable disposable);

    boolean testThird(Disposable disposable);
}
