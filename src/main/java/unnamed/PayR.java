/*
 * Re-exports thirteen view ids and one layout id as static constants; the nested id and layout
 * classes mirror R's own shape, so code can write PayR.id.tvTitle or
 * PayR.layout.layout_fragment_new_sms_pay.
 */
package unnamed;

import com.fenlarex.R;

/**
 * The SMS pay dialog's resource ids, under the name its binding uses; each one is the app's R value.
 */
public final class PayR {

    /**
     * The private constructors keep PayR and its nested classes from being instantiated, since
     * they only hold constants.
     */
    private PayR() {
    }

    public static final class id {
        private id() {
        }

        public static final int bottomView = R.id.bottomView;
        public static final int gnpMsg = R.id.gnpMsg;
        public static final int iconClose = R.id.iconClose;
        public static final int llContent = R.id.llContent;
        public static final int rbConfirm = R.id.rbConfirm;
        public static final int tvBalance = R.id.tvBalance;
        public static final int tvFee = R.id.tvFee;
        public static final int tvGetVoiceCaptcha = R.id.tvGetVoiceCaptcha;
        public static final int tvLocalPrompt = R.id.tvLocalPrompt;
        public static final int tvMsgPrompt = R.id.tvMsgPrompt;
        public static final int tvRetryMsg = R.id.tvRetryMsg;
        public static final int tvServicePrompt = R.id.tvServicePrompt;
        public static final int tvTitle = R.id.tvTitle;
    }

    public static final class layout {
        private layout() {
        }

        public static final int layout_fragment_new_sms_pay = R.layout.layout_fragment_new_sms_pay;
    }
}
