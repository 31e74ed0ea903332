package unnamed;

/**
 * The loading indicator shown over a page while a request runs.
 */
public interface LoadingHelper {

    void showLoading();

    void showLoadingMessage(String message);

    void hideLoading();
}
