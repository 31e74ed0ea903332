/*
 * Holds the upstream Disposable in an atomic reference so it is set at most once and can be
 * disposed from any thread, and gives subclasses an onStart hook that runs after a successful
 * subscription.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;

public abstract class ResourceObserverBase implements UpstreamObserver, Disposable {

    public final AtomicReference<Disposable> resource = new AtomicReference<Disposable>();

    /**
     * Called once the upstream has been set.
     */
    public void onStart() {
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(resource);
    }

    @Override
    public final boolean isDisposed() {
        return resource.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // onStart runs only when setOnce accepts d; a second subscription does not trigger it
        // again.
        if (UpstreamHelper.setOnce(this.resource, d, getClass())) {
            onStart();
        }
    }
}
