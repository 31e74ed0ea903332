/*
 * Callbacks that receive values, completion and errors tagged with the reporting inner subscriber,
 * plus a drain request.
 */
package unnamed;

import io.reactivex.internal.subscribers.InnerQueuedSubscriber;

public interface InnerSubscriberListener<T> {

    void onNext(InnerQueuedSubscriber inner, Object value);

    void onComplete(InnerQueuedSubscriber inner);

    void onError(InnerQueuedSubscriber inner, Throwable e);

    void drain();
}
