package unnamed;

import com.fenlarex.message.entities.AssetsChangeNoticeEntity;

/**
 * The asset-change notice list: pages of notices from a cursor (-1 for the first page).
 */
public interface AssetsChangeNoticeContract {

    /** What the presenter tells the page. */
    interface AssetsChangeNoticeView extends BaseView {
        void showNotices(AssetsChangeNoticeEntity entity);

        void appendNotices(AssetsChangeNoticeEntity entity);

        void showRefreshError();

        void showLoadMoreError();
    }

    /** The page, under its own names for the same four outcomes. */
    interface IView extends AssetsChangeNoticeView {
        void onRefreshSuccess(AssetsChangeNoticeEntity response);

        void onLoadMoreSuccess(AssetsChangeNoticeEntity response);

        void onRefreshError();

        void onLoadError();

        @Override
        default void showNotices(AssetsChangeNoticeEntity entity) {
            onRefreshSuccess(entity);
        }

        @Override
        default void appendNotices(AssetsChangeNoticeEntity entity) {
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
    }

    interface AssetsChangeNoticePresenterApi {
        /** msgBusType 3: asset changes. */
        void loadNotices(long sinceId, int page, int msgBusType);
    }
}
