package unnamed;

import com.fenlarex.mine.entities.RecordItem;

import java.util.List;

/**
 * Paged transfer history of one asset kind; a sinceId of -1 asks for the first page.
 */
public interface TransferHistoryListContract {

    interface View extends BaseView {

        void showError(Throwable e);

        void showRefreshListView(int nextId, List<RecordItem> items);

        void showLoadMoreListView(int nextId, List<RecordItem> items);

        void showRefreshEmptyView();

        void onRefreshComplete();

        void onLoadMoreComplete();
    }

    interface Presenter {

        void loadTransferHistory(int sinceId, String assetId, boolean showProcessing);
    }
}
