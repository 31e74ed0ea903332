package unnamed;

import com.fenlarex.message.entities.CompanyNoticeMsgEntity;
import com.fenlarex.message.entities.MsgBean;

/**
 * The company notice list: pages of notices from a cursor (-1 for the first page), and marking one
 * notice read.
 */
public interface CompanyNoticeMsgContract {

    /** What the presenter tells the page. */
    interface CompanyNoticeMsgView extends BaseView {
        void showNotices(CompanyNoticeMsgEntity entity);

        void appendNotices(CompanyNoticeMsgEntity entity);

        void showRefreshError();

        void showLoadMoreError();

        void showMarkReadSuccess(MsgBean msgBean);
    }

    /** The page, under its own names for the same outcomes. */
    interface IView extends CompanyNoticeMsgView {
        void onRefreshSuccess(CompanyNoticeMsgEntity response);

        void onLoadMoreSuccess(CompanyNoticeMsgEntity response);

        void onRefreshError();

        void onLoadError();

        void onMessageRead(MsgBean entity);

        @Override
        default void showNotices(CompanyNoticeMsgEntity entity) {
            onRefreshSuccess(entity);
        }

        @Override
        default void appendNotices(CompanyNoticeMsgEntity entity) {
            onLoadMoreSuccess(entity);
        }

        @Override
        default void showRefreshError() {
            onRefreshError();
        }

        @Override
        default void showLoadMoreError() {
            onLoadError();
        }

        @Override
        default void showMarkReadSuccess(MsgBean msgBean) {
            onMessageRead(msgBean);
        }
    }

    interface CompanyNoticeMsgPresenterApi {
        /** msgBusType 4: staff notices. */
        void loadNotices(int sinceId, int size, int msgBusType);

        void markRead(MsgBean msgBean);
    }
}
