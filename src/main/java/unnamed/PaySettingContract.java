package unnamed;

import com.fenlarex.jalvitro.common.entity.UserProfile;
import com.fenlarex.mine.entities.SettingEntity;

/**
 * Payment verification page: picks SMS or pay-password verification and turns fingerprint payment off.
 */
public interface PaySettingContract {

    interface View extends BaseView {

        void getUserSettingDataSuccess(SettingEntity entity);

        void getUserSettingDataError(UserProfile profile);

        void showSwitchError(String message);

        void showSwitchSuccess(int payType);

        void showDisableTouchPaySuccess(boolean success);

        void showDisableTouchPayError(boolean error);
    }

    /** The page's view, as PaymentVerifyActivity implements it. */
    interface PaySettingView extends View {
    }

    interface Presenter {

        void disableTouchPay(boolean isDisable);

        void loadSettings();

        void switchPayType(int type, String verifyCode);

        void switchSetting(int type);
    }
}
