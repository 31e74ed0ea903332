package unnamed;

import com.jalvitro.config.ConfigEntity;

/**
 * Groups view interfaces under one contract; ViewContract declares no methods.
 */
public interface LoadingContract {
    interface LoadingView2 extends BaseView {
        void showConfig(ConfigEntity t);

        /**
         * 关闭 dialog
         */
        void dismissDialog();

        void setEnabled(boolean is);
    }

    interface ViewContract {

    }


}
