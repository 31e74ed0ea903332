package unnamed;

/**
 * A view that is told when loading ends, either normally or with a failure.
 */
public interface LoadView extends BaseView {
    void onLoadComplete();
    void onLoadError(Throwable t);
}
