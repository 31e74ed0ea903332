/*
 * stateView builds the state layout lazily and caches it in mStateView together with its child
 * views. showState hides the content and fills in that layout, while showContent hides the layout
 * and shows the content again. The empty text and retry listener are only stored, and are read at
 * the next state change or retry tap, so they can be set before or after the layout exists.
 * Without a content view or its parent, the state calls do nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlarex.R;

import java.io.IOException;

/**
 * Page states over a content view: a state layout is placed next to the content (same parent,
 * same layout params) at the first state change, and either it or the content is shown.
 */
public class EmptyStatePresenter implements StateView {

    private final View mContentView;
    private View mStateView;
    private View mProgressView;
    private TextView mMessageView;
    private TextView mRetryView;
    private CharSequence mEmptyText;
    private View.OnClickListener mRetryListener;

    public EmptyStatePresenter(View contentView) {
        mContentView = contentView;
    }

    /**
     * The state layout, or null when there is no content view with a parent to place it in.
     */
    private View stateView() {
        // The layout is inflated once. If the content view has no parent yet, nothing is cached
        // and a later call tries again.
        if (mStateView == null && mContentView != null && mContentView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            mStateView = LayoutInflater.from(mContentView.getContext()).inflate(R.layout.layout_page_state, parent, false);
            mProgressView = mStateView.findViewById(R.id.page_state_progress);
            mMessageView = mStateView.findViewById(R.id.page_state_message);
            mRetryView = mStateView.findViewById(R.id.page_state_retry);
            // The listener is read at tap time, so one set after inflation still works; while it
            // is null, a tap does nothing.
            mRetryView.setOnClickListener(v -> {
                if (mRetryListener != null) {
                    mRetryListener.onClick(v);
                }
            });
            // The state layout goes right after the content and reuses its layout params, so it
            // takes the same slot. Content at index 2 puts the state layout at index 3.
            parent.addView(mStateView, parent.indexOfChild(mContentView) + 1, mContentView.getLayoutParams());
        }
        return mStateView;
    }

    private void showState(boolean progress, CharSequence message, boolean retry) {
        View stateView = stateView();
        if (stateView == null) {
            return;
        }
        mContentView.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        mProgressView.setVisibility(progress ? View.VISIBLE : View.GONE);
        mMessageView.setText(message);
        mMessageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // Retry shows only when the state asks for it and a listener is set. Without a listener,
        // showError shows just the message.
        mRetryView.setVisibility(retry && mRetryListener != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        showState(true, mContentView == null ? null : mContentView.getContext().getString(R.string.common_page_loading), false);
    }

    @Override
    public void hideLoading() {
        showContent();
    }

    @Override
    public void showContent() {
        if (mStateView != null) {
            mStateView.setVisibility(View.GONE);
        }
        if (mContentView != null) {
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loaded() {
        showContent();
    }

    @Override
    public void showEmpty() {
        if (mContentView == null) {
            return;
        }
        // An empty custom text counts as unset: after setEmptyText("") the default
        // common_page_empty text shows.
        CharSequence text = TextUtils.isEmpty(mEmptyText)
                ? mContentView.getContext().getString(R.string.common_page_empty) : mEmptyText;
        showState(false, text, false);
    }

    @Override
    public void showError() {
        if (mContentView == null) {
            return;
        }
        showState(false, mContentView.getContext().getString(R.string.common_error_network), true);
    }

    /**
     * A network failure or an error without a message shows the network-error text.
     */
    @Override
    public void showError(Throwable throwable) {
        // IOException messages are ignored, so a timeout shows the network-error text. Other
        // throwables show their own message with retry.
        String message = throwable == null || throwable instanceof IOException ? null : throwable.getMessage();
        if (TextUtils.isEmpty(message) || mContentView == null) {
            showError();
        } else {
            showState(false, message, true);
        }
    }

    @Override
    public void setEmptyText(CharSequence text) {
        mEmptyText = text;
    }

    @Override
    public void setEmptyTip(CharSequence text) {
        // Same as setEmptyText; both names are kept for the StateView interface.
        setEmptyText(text);
    }

    @Override
    public void setOnRetryClickListener(View.OnClickListener listener) {
        mRetryListener = listener;
    }

    @Override
    public void setOnRetryListener(View.OnClickListener listener) {
        setOnRetryClickListener(listener);
    }
}
