package unnamed;

import com.fenlarex.R;

/**
 * The scan-pay module's resource ids, under the nested names its views use; each one is the
 * app's R value.
 */
public final class ScanPayR {

    private ScanPayR() {
    }

    public static final class layout {
        private layout() {
        }

        public static final int popupwindow_pay_code_more = R.layout.popupwindow_pay_code_more;
    }

    public static final class style {
        private style() {
        }

        public static final int take_address_anim = R.style.take_address_anim;
    }
}
