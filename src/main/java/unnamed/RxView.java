package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import io.reactivex.Observable;

/**
 * View events as Observables: each subscription sets the view's listener and clears it again on
 * dispose. Subscribe on the main thread.
 */
public final class RxView {

    private RxView() {
    }

    public static Observable<Object> clicks(View view) {
        return Observable.create(emitter -> {
            view.setOnClickListener(v -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(v);
                }
            });
            emitter.setCancellable(() -> view.setOnClickListener(null));
        });
    }

    /**
     * Touch events are passed on and not consumed, so the view still handles them itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static Observable<MotionEvent> touches(View view) {
        return Observable.create(emitter -> {
            view.setOnTouchListener((v, event) -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(event);
                }
                return false;
            });
            emitter.setCancellable(() -> view.setOnTouchListener(null));
        });
    }
}
