package unnamed;

import com.fenlarex.R;

/**
 * The pay code screen's resource ids, under the nested names its bindings use; each one is the
 * app's R value.
 */
public final class BindingIds {

    private BindingIds() {
    }

    public static final class MainIds {
        private MainIds() {
        }

        public static final int ivBack = R.id.ivBack;
        public static final int ivBarcode = R.id.ivBarcode;
        public static final int ivIcon = R.id.ivIcon;
        public static final int ivLogo = R.id.ivLogo;
        public static final int ivMore = R.id.ivMore;
        public static final int ivQrCode = R.id.ivQrCode;
        public static final int llMerchants = R.id.llMerchants;
        public static final int llPayCode = R.id.llPayCode;
        public static final int llPayType = R.id.llPayType;
        public static final int rlBar = R.id.rlBar;
        public static final int tvFee = R.id.tvFee;
        public static final int tvMoney = R.id.tvMoney;
        public static final int tvNumber = R.id.tvNumber;
        public static final int tvUsePrompt = R.id.tvUsePrompt;
    }
}
