package unnamed;

import com.jalvitro.config.ConfigEntity;

/**
 * Groups the welcome page's view and presenter interfaces under one contract.
 */
public interface LoadingContract {
    interface WelcomeView extends BaseView {
        void showConfig(ConfigEntity t);

        /**
         * 关闭 dialog
         */
        void dismissDialog();

        void setEnabled(boolean is);
    }

    interface ViewContract {
        /** Fetches the start-up config (and the fusing limits); the view is told when it is done. */
        void startLoading();

        void subscribeFusingConfig();
    }


}
