package unnamed;

import io.reactivex.SingleObserver;

/**
 * Interface to map/wrap a downstream observer to an upstream observer.
 */
public interface ObservableOperator<Downstream, Upstream> {

    /**
     * Applies a function to the child {@link SingleObserver} and returns a new parent {@link SingleObserver}.
     *
     * @param downstream the observer's observer
     * @return the parent's observer
     */
    SingleObserver apply(SingleObserver downstream);

}
