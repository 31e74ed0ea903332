package unnamed;

import com.fenlarex.home.entities.rsp.MultiAssetAreaRsp;

import java.util.List;

/**
 * The asset-area pages (education zone, cards area, multi-asset area, quota-plus exchange area):
 * a title, then the zones' cards and apps in tabs, or the empty / error state.
 */
public interface EduContract {

    interface View extends BaseView {

        void showLoading();

        void showEmpty();

        void showError();

        void showTitle(String title);

        void showCardsAndApps(List<MultiAssetAreaRsp.TypeDisplayZone> zone);

        /** The zones have been handed over: the page switches to its content. */
        void notifyChangeSet();
    }

    interface Presenter {
        /** Loads the zones of the given asset area type. */
        void loadMultiAssets(int type);
    }
}
