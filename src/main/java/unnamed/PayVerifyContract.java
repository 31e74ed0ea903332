package unnamed;

import android.content.Context;

import com.fenlarex.jalvitro.pay.verify.entity.DoPaySimpleEntity;
import com.fenlarex.jalvitro.pay.verify.entity.NativePayVerifyEntity;
import com.fenlarex.jalvitro.pay.verify.entity.VerifyResultEntity;

/**
 * The pay verification page (password, SMS code, password-free, biometric) and its presenter.
 */
public interface PayVerifyContract {

    interface IView {

        Context getContext();

        LoadingHelper getLoadingHelper();

        /** The order shown while paying in the simple cash desk. */
        void onNativePayVerify(NativePayVerifyEntity payVerifyEntity);

        void onPwdVerifyLoaded(VerifyResultEntity entity);

        void onMsgVerifyLoaded(VerifyResultEntity entity);

        void onPwdFreeLoaded(VerifyResultEntity entity);

        void onBiometricRequired(VerifyResultEntity entity);

        /** No verification method is set up. */
        void showSettingPaySettingDialog();

        void onPayAuthCode(VerifyResultEntity entity, String payAuthCode);

        void onSimplePaySuccess(DoPaySimpleEntity doPaySimpleEntity);

        void onVerifySuccess(String sessionCode);

        void showPasswordError(String content);

        void showMsgError(String content);

        /** Ends the page with the error code and message. */
        void onVerifyError(int code, String msg);

        void stopTimer();
    }

    interface Presenter {

        /** Simple cash desk: loads the order and its verify session. */
        void getOrderAndSession(String payOrderNo);

        /** Verify mode: loads the verify session. */
        void checkVerifyResult();

        void verifyMethod(VerifyResultEntity entity);

        String getFingerPayError(VerifyResultEntity entity);

        void getPayAuthCode(VerifyResultEntity resultEntity);

        void getSmsCode(Integer type);

        void doPaySimple(String payOrderNo, String sessionCode, int paymentType, String authCode);

        void submitVerify(VerifyResultEntity entity, String sessionCode, int payType, String authCode);
    }
}
