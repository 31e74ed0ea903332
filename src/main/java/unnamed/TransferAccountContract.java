/*
 * Splits the transfer page between a view and its presenter. The presenter loads the payee by uid,
 * checks whether a transfer is allowed and sends a DoTransferReq. The view shows the payee, the
 * assets, loading and error states, the verification dialogs and the success page for the
 * resulting RecordItem.
 */
package unnamed;

import com.fenlarex.mine.entities.GoTransferEntity;
import com.fenlarex.mine.entities.RecordItem;
import com.fenlarex.mine.entities.ValueEntity;
import com.fenlarex.mine.entities.req.DoTransferReq;

import java.util.List;

/**
 * Transfer page: loads the payee and the assets that can be sent, then pays with the verification the
 * server asks for (pay password, fingerprint or SMS).
 */
public interface TransferAccountContract {

    interface View extends BaseView {

        void setTvName(String name);

        void setTvJobNumber(String jobNum);

        void setIvAvatar(String avatarUrl);

        void hideUiLoading();

        void showUiLoading();

        void showDefErrorPage();

        void trackScanTransferError(String errorMsg);

        /**
         * Each of these two hooks takes an error code: the first for loading the transfer target,
         * the second for the transfer itself.
         */
        void dealWithGoTransferExcept(int errCode);

        void dealWithDoTransferExcept(int errCode);

        void setAssets(List<ValueEntity> assetList);

        void setIsServiceErring(boolean isServiceErring);

        void forbidTransfer();

        void goToTransferSuccessPage(RecordItem recordItem);

        void showPayWaitingDialog();

        void dismissPayWaitingDialog();

        void showPayPwdDialog(String payCause);

        void showPayFingerprintDialog(String payCause);

        void showSettingPaySettingDialog();

        void showPaySmsDialog(String payCause);
    }

    interface Presenter {

        void checkTransferPermission();

        void showVerifyDialog();

        void doTransfer(DoTransferReq doTransferReq);

        GoTransferEntity getTransferEntity();

        void loadTransferTarget(String uid, boolean isRefresh);

        /**
         * Takes the same request type as doTransfer.
         */
        void requestAuthCode(DoTransferReq transferReq);

        void requestSessionId();
    }
}
