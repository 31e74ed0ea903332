package unnamed;

import com.fenlarex.home.entities.rsp.BaseSceneZoneSection;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * The scene-zone pages (card-coupon mall, hot mall): a title, then the zone's sections (banners,
 * new items, hot items, categories with their tab header), or the empty / error state.
 */
public interface SceneZoneContract {

    interface View extends BaseView {

        void showLoading();

        void showEmpty();

        void showError();

        void showTitle(String title);

        /** The sections of the zone, in the order the server gave them. */
        void showSections(String title, List<? extends BaseSceneZoneSection<?>> dataList);

        /** The sections have been handed over: the page switches to its content. */
        void notifyChangeSet();

        /** Told when a tab of the category header is picked. */
        TabLayout.OnTabSelectedListener getTabSelectedListener();
    }

    interface Presenter {
        /** Loads the sections of the zone of the given type. */
        void loadMultiAssets(int type);
    }
}
