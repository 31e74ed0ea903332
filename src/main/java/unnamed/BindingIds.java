/*
 * Gathers the pay code screen's resource ids as constants, grouped under nested classes by kind of
 * resource. Each field copies the matching R value when its nested class is first initialised. No
 * holder is ever instantiated, because every constructor is private.
 */
package unnamed;

import com.fenlarex.R;

/**
 * The pay code screens' resource ids, under the nested names its bindings use; each one is the
 * app's R value.
 */
public final class BindingIds {

    private BindingIds() {
    }

    /**
     * View ids of the pay code screen's layout, from the back icon to the usage prompt.
     */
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

    /**
     * The group names are lowercase like R's own nested classes, so an id reads as the same path
     * under either holder.
     */
    public static final class layout {
        private layout() {
        }

        public static final int activity_qrcode_preview = R.layout.activity_qrcode_preview;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int dp_200 = R.dimen.dp_200;
    }

    public static final class string {
        private string() {
        }

        public static final int dialog_screen_shot_prompt_of_pay_code = R.string.dialog_screen_shot_prompt_of_pay_code;
        public static final int dialog_i_know = R.string.dialog_i_know;
    }

    public static final class color {
        private color() {
        }

        public static final int color_fc6621 = R.color.color_fc6621;
    }
}
