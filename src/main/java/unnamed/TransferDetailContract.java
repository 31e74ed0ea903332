/*
 * The view receives one RecordItem, and the presenter loads it by record id and type.
 */
package unnamed;

import com.fenlarex.mine.entities.RecordItem;

/**
 * Detail page of one transfer record.
 */
public interface TransferDetailContract {

    interface View extends BaseView {

        void dealWithDetail(RecordItem item);
    }

    interface Presenter {

        void loadTransferDetail(String id, String type);
    }
}
