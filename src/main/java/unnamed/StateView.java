package unnamed;

import android.view.View;

/**
 * The state of a page's content: loading, the content itself, empty, or an error with a retry.
 */
public interface StateView {

    void showLoading();

    void hideLoading();

    void showContent();

    /** Loading finished: the same as showContent(). */
    void loaded();

    void showEmpty();

    void showError();

    void showError(Throwable throwable);

    void setEmptyText(CharSequence text);

    /** The same as setEmptyText. */
    void setEmptyTip(CharSequence text);

    void setOnRetryClickListener(View.OnClickListener listener);

    /** The same as setOnRetryClickListener. */
    void setOnRetryListener(View.OnClickListener listener);
}
