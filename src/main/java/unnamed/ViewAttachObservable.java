/*
 * Emits EMPTY_VALUE each time the view is detached from its window, and nothing on attach.
 * subscribe must run on the main thread. It registers one AttachDisposable both as the emitter's
 * disposable and as the view's attach-state listener, so disposing it removes the listener and
 * stops the emissions.
 */
package unnamed;

import android.view.View;

final class ViewAttachObservable implements Source2<Object> {

    /**
     * One shared placeholder item; subscribers receive this same object on every emission.
     */
    public static final Object EMPTY_VALUE = new Object();

    public final View view;

    public ViewAttachObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribe(Emitter observer) {
        AbstractDisposable.verifyMainThread();

        AttachDisposable AttachDisposable = new AttachDisposable(observer);
        observer.setDisposable(AttachDisposable);

        view.addOnAttachStateChangeListener(AttachDisposable);
    }


    /**
     * An inner, non-static class, so that onDispose can reach the outer view to unregister itself.
     */
    public class AttachDisposable extends AbstractDisposable implements View.OnAttachStateChangeListener {
        public final Emitter observer;

        public AttachDisposable(Emitter<Object> observer) {
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            view.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewAttachedToWindow(View v) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Fires on every detach, so a view detached several times emits several times until
            // disposal removes the listener.
            observer.onNext(EMPTY_VALUE);
        }
    }
}
