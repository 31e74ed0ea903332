package unnamed;

import com.fenlarex.mine.entities.ValueEntity;

import java.util.List;

/**
 * Transfer records page: the asset kinds that have records, one tab each.
 */
public interface TransferRecordContract {

    interface View extends BaseView {

        void dealWithEmpty();

        void dealWithError();

        /**
         * One tab per asset kind, in list order.
         */
        void dealWithPropertyTitle(List<ValueEntity> list);
    }

    interface Presenter {

        void loadTransferRecords();
    }
}
