package unnamed;

import com.fenlarex.mine.entities.TicketInfoEntity;

import java.util.List;

/**
 * My tickets page: one page of usable tickets at a time.
 */
public interface TicketContract {

    interface View extends BaseView {

        void showError();

        void showEmpty();

        void notifyTicketListDataSetChanged(List<TicketInfoEntity.TicketEntity> ticketEntityList, int total);
    }

    interface Presenter {

        void loadTickets(int pageNo, int status);
    }
}
