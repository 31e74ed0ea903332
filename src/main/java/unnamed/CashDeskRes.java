package unnamed;

import com.fenlarex.R;

/**
 * The red package list's resource ids, under the nested names its adapter uses; each one is the
 * app's R value.
 */
public final class CashDeskRes {

    private CashDeskRes() {
    }

    public static final class Drawables {
        private Drawables() {
        }

        public static final int shape_red_package_item = R.drawable.shape_red_package_item;
        public static final int bg_pay_red_packet_item_disable = R.drawable.bg_pay_red_packet_item_disable;
    }

    public static final class Colors {
        private Colors() {
        }

        public static final int color_333333 = R.color.color_333333;
    }

    public static final class Icons {
        private Icons() {
        }

        public static final int icon_item_selectd = R.mipmap.icon_item_selectd;
        public static final int icon_item_unchecked = R.mipmap.icon_item_unchecked;
    }
}
