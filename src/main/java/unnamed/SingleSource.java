/*
 * Interface for a source that delivers its result to a SingleObserver passed to subscribe.
 */
package unnamed;

import io.reactivex.SingleObserver;

public interface SingleSource<T> {

    void subscribe(SingleObserver observer);

}
