package unnamed;

import android.app.Activity;

import com.fenlarex.jalvitro.common.helper.LoadingView;

/**
 * Loading indicator of an Activity: a LoadingView wrapped around the activity's content, made at
 * the first showLoading.
 */
public class DefaultLoadingHelper implements LoadingHelper {

    private final Activity mActivity;
    private LoadingView mLoadingView;

    public DefaultLoadingHelper(Activity activity) {
        mActivity = activity;
    }

    private LoadingView loadingView() {
        if (mLoadingView == null) {
            mLoadingView = LoadingView.wrapActivityContent(mActivity);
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
        // Nothing to hide before the first showLoading.
        if (mLoadingView != null) {
            mLoadingView.finish();
        }
    }
}
