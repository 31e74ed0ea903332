package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Callbacks between the change-mobile page and its verify fragments (SMS code, pay password,
 * biometrics), and the verify step's view and presenter.
 */
public interface VerifyCallbacks {

    /** The host shows the other verify ways; verifyType is the one now shown. */
    interface ShowVerifyTypeCallBack {
        void onShowVerifyType(int verifyType);
    }

    /** The host verifies what the fragment collected (code, hashed password or auth code). */
    interface DoVerifyCallBack {
        void doVerify(Fragment fragment, String authCode);
    }

    interface VerifyView extends BaseView {
        void onVerifySuccess();
    }

    interface Presenter {
    }
}
