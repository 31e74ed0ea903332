/*
 * Collects resource ids for the meal expense list as static constants, grouped by kind of
 * resource. Every value is read from the app's R when its nested class loads, and no holder can be
 * instantiated.
 */
package unnamed;

import com.fenlarex.R;

/**
 * The meal expense list's resource ids, under the nested names its adapter uses; each one is the
 * app's R value.
 */
public final class CashDeskR {

    private CashDeskR() {
    }

    /**
     * These are dimension resource ids, not pixel sizes; a reader still has to resolve them
     * through Resources.
     */
    public static final class dimen {
        private dimen() {
        }

        public static final int dp_1 = R.dimen.dp_1;
        public static final int dp_4 = R.dimen.dp_4;
    }

    /**
     * These are color resource ids, not ARGB values.
     */
    public static final class color {
        private color() {
        }

        public static final int color_ff6600 = R.color.color_ff6600;
        public static final int color_cccccc = R.color.color_cccccc;
    }

    /**
     * String resource ids, including the two icon_font_address entries; the text itself comes from
     * Resources at run time.
     */
    public static final class string {
        private string() {
        }

        public static final int format_sender_name_origin_me = R.string.format_sender_name_origin_me;
        public static final int format_sender_name = R.string.format_sender_name;
        public static final int format_validity_period = R.string.format_validity_period;
        public static final int format_bill_number = R.string.format_bill_number;
        public static final int icon_font_address_on = R.string.icon_font_address_on;
        public static final int icon_font_address_off = R.string.icon_font_address_off;
    }

    /**
     * Drawable resource ids, three in all.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int bg_item_corporate_dining_sender_name = R.drawable.bg_item_corporate_dining_sender_name;
        public static final int bg_item_corporate_dining_select = R.drawable.bg_item_corporate_dining_select;
        public static final int bg_item_corporate_dining_unselect = R.drawable.bg_item_corporate_dining_unselect;
    }
}
