package unnamed;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

/**
 * Settings page: the rows come as sub-adapters; the page also offers switching account and logging out.
 */
public interface MineContract {

    interface View extends BaseView {

        void doLoginOut();

        void updateUi(List<DelegateAdapter.Adapter> adapters);

        void handleSwitchAccount(boolean isBoolean, boolean needVerify);
    }

    interface Placeholder {

        void doLoginOut();

        void loadSettingPage();
    }
}
