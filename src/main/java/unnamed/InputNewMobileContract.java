package unnamed;

/**
 * New-mobile page: the new number gets a verify code, the code is checked, then the number is bound or changed.
 */
public interface InputNewMobileContract {

    interface View extends BaseView {

        void changeOrBindMobileSuccess(String message);

        void showVerifyCodeError(int errorCode);

        void requestVerifyCodeError();

        void setSendVerifyCodeText(String verifyButtonText, boolean enable);
    }

    interface Presenter {

        void verifyCode(String mobile, String verifyCode);

        void changeMobile(String mobile, String verifyCode, String smsCode);

        void requestVerifyCode(String mobile, int scene, int countryCode);
    }
}
