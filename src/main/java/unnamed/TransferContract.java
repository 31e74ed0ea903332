/*
 * Contract between the recent-transfers screen and its presenter. The presenter loads recent
 * transfers, optionally with loading progress, and the view shows the page, an error state or a
 * contact entry.
 */
package unnamed;

import com.fenlarex.mine.entities.TransferPageInfo;

public interface TransferContract {

    interface View extends BaseView {

        /**
         * 显示错误列表的列表的加载错误
         */
        void showErrorListView();

        void showContactEntry();

        void refreshRecentList(TransferPageInfo transferPageInfo);
    }

    interface Presenter {

        void loadRecentTransfers(boolean isNeedLoadingProcess);
    }

}
