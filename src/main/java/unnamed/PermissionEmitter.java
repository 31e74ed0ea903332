package unnamed;

/**
 * Takes the answer for one pending permission request, then its end.
 */
public interface PermissionEmitter<T> {
    void onNext(T value);

    void onComplete();
}
