package unnamed;

import com.fenlarex.mine.entities.TicketInfoEntity;

import java.util.List;

/**
 * One tab of the ticket history (used or expired tickets), a page at a time.
 */
public interface TicketHistoryContract {

    interface View extends BaseView {

        void notifyHistoryTicketListDataSetChanged(List<TicketInfoEntity.TicketEntity> listBeans, int totalSize);

        void showEmpty(int totalSize);

        void showError();
    }

    interface Presenter {

        void loadHistory(int pageNo, int status);
    }
}
