package unnamed;

import com.fenlarex.mine.entities.resp.OrdListDetailsBean;

import java.util.List;

/**
 * Order search results: current orders page by page; when they run out and older orders exist, an
 * entry opens the history orders, which then page on in their place.
 */
public interface OrderSearchResultContract {

    interface View extends BaseView {

        void showOnRefreshError();

        void showRefreshData(List<OrdListDetailsBean> ordListDetailsBeans);

        void showLoadMoreData(List<OrdListDetailsBean> data);

        void onRefreshCompleted(boolean hasData);

        void onLoadMoreCompleted(boolean hasData);

        void setLoadMoreEnable(boolean enable);

        void setNextId(int nextId);

        void showToast(String msg);

        void onlyShowHistoryOrderEntry(String title);

        void setOpenReqHistoryOrder();

        void showEmpty();

        void hideOrShowFooterView(boolean isShow);
    }

    /** The page's view, as OrderSearchResultFragment implements it. */
    interface IView extends View {
    }

    interface Presenter {

        void refreshSearchOrders(String key, String appId, int sinceId, int count, int sectionType);

        void loadMoreSearchOrders(String key, String appId, int sinceId, int count, int sectionType);

        void refreshHistoryOrders(String key, String appId, int sinceId, int count, int sectionType);

        void loadMoreHistoryOrders(String key, String appId, int sinceId, int count, int sectionType);
    }
}
