package unnamed;

import android.view.View;

import com.fenlarex.jalvitro.common.helper.LoadingView;

/**
 * Loading indicator of a Fragment: a LoadingView wrapped around the fragment's root view, made at
 * the first showLoading.
 */
public class LoadingHelperImpl implements LoadingHelper {

    private final View mContentView;
    private LoadingView mLoadingView;

    public LoadingHelperImpl(View contentView) {
        mContentView = contentView;
    }

    private LoadingView loadingView() {
        if (mLoadingView == null) {
            mLoadingView = LoadingView.wrapView(mContentView);
        }
        return mLoadingView;
    }

    @Override
    public void showLoading() {
        loadingView().showLoading();
    }

    @Override
    public void showLoadingMessage(String message) {
        loadingView().showLoadingText(message);
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.finish();
        }
    }
}
