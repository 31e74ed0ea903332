package unnamed;

import android.content.Context;

import com.fenlarex.jalvitro.cashdesk.entity.rsp.GiveUpReasonRsp;
import com.fenlarex.jalvitro.cashdesk.entity.rsp.PayInfoRsp;
import com.fenlarex.jalvitro.cashdesk.entity.rsp.SmallAmountGuideInfoRsp;

import java.util.ArrayList;

/**
 * The cash desk page as its presenter, asset rows and error handler see it.
 */
public interface ErrorView {

    Context getContext();

    LoadingHelper getLoadingHelper();

    TrackEventListener getTrackHelper();

    /** The asset rows, replaced as a whole. */
    void showListData(ArrayList<?> adapters);

    /** A notice above the pay button; a null notice shows the pay button. */
    void showTopNotice(String topNotice, boolean isNoAuth, String leaderName);

    void setPayButtonEnabled(boolean enablePayBtn);

    void showOrderDetails();

    void onCashChannelSelected(PayInfoRsp.PaymentAsset.AvailableCashChannel cashChannel);

    void showChooseMealExpenseTip();

    void showChooseOtherPayTip();

    boolean isWXAppInstalled();

    void showWxNotInstalled();

    /** Pay needs a verification the user has not set up. */
    void showNoPayVerifyDialog();

    void showBiometricVerify(int verifyMode, String secretMobile);

    void showPayVerify(int verifyMode, String secretMobile);

    void showMsgVerifyError(String message);

    void showPwdVerifyError(String message);

    void showBindPhoneDialog();

    void clearVerifyInput();

    void stopTimer();

    /** An outside payment was started; its result is queried when the page shows again. */
    void setNeedRefreshOnResume();

    void retryQueryPayResult(long retryInterval, int payMode);

    void finishPay(String returnUrl);

    void showPwdFreeRecommend(String sessionId, SmallAmountGuideInfoRsp smallAmountGuideInfoRsp, String returnUrl);

    void onOpenPwdFreeResult(boolean isSuccess, String returnUrl);

    void showGiveUpConfirmDialog();

    void showGiveUpReasonDialog(GiveUpReasonRsp giveUpReasonRsp);
}
