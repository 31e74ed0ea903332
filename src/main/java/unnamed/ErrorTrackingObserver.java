/*
 * An observer tied to a BaseView that passes errors straight to BaseObserver.
 */
package unnamed;

public class ErrorTrackingObserver<T> extends BaseObserver<T> {
    public ErrorTrackingObserver(BaseView baseView) {
        super(baseView);
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
    }
}
