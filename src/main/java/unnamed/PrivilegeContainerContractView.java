package unnamed;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

/**
 * The privilege container page as its presenter drives it.
 */
public interface PrivilegeContainerContractView {

    Context getContext();

    /** The page has no floors but a web page to show instead. */
    void showWebFallback(String emptyUrl);

    /** Ends a load-more of the pictures wall; whether pulling up loads a next page. */
    void setRefreshEnabled(boolean isEnable);

    void setBackgroundColor(String bgColor);

    void onRefreshCompleted(boolean canLoadMore);

    void showEmptyView();

    void showErrorView(Throwable error);

    /** The floors, one adapter each, in page order. */
    void showRefreshedView(List<DelegateAdapter.Adapter<?>> adapters);

    /** Scrolls to the floor of that id (null: stays), offset from the top. */
    void scrollToPosition(Integer position, int offset);
}
