/*
 * Groups resource ids into nested holder classes by kind: strings, styleables, colors, dimensions,
 * layouts and view ids. Each holder has a private constructor, so none can be instantiated. Apart
 * from app_name, every entry copies the matching field of the app's R class, so callers can read
 * ids through these holders instead of R directly.
 */
package unnamed;

import com.fenlarex.R;

/**
 * 资源索引辅助类
 *
 */
public final class AppResources {

    /**
     * The private constructor leaves the class usable only through its static nested holders.
     */
    private AppResources() {
    }

    public static final class StringIds {
        private StringIds() {

        }

        /**
         * This entry is a literal int, unlike every other entry here, which reads its value from
         * R.
         */
        public static final int app_name = 2131951649;
    }

    public static final class Styleable {
        private Styleable() {
        }

        /**
         * Attribute array for the CounterCheckBox styleable. It is passed to
         * obtainStyledAttributes, and the CounterCheckBox_* constants below are the indexes into
         * the resulting TypedArray.
         */
        public static final int[] CounterCheckBox = R.styleable.CounterCheckBox;
        public static final int CounterCheckBox_checkbox_color = R.styleable.CounterCheckBox_checkbox_color;
        public static final int CounterCheckBox_unchecked_color = R.styleable.CounterCheckBox_unchecked_color;
        public static final int CounterCheckBox_disabled_color = R.styleable.CounterCheckBox_disabled_color;
        public static final int CounterCheckBox_border_color = R.styleable.CounterCheckBox_border_color;
        public static final int CounterCheckBox_checkbox_size = R.styleable.CounterCheckBox_checkbox_size;
        public static final int CounterCheckBox_invisible_in_unchecked_state = R.styleable.CounterCheckBox_invisible_in_unchecked_state;
        public static final int CounterCheckBox_checked_drawable = R.styleable.CounterCheckBox_checked_drawable;
        public static final int CounterCheckBox_show_border_in_check_state = R.styleable.CounterCheckBox_show_border_in_check_state;
        /**
         * CounterTextView has a single attribute, read with the index CounterTextView_radius.
         */
        public static final int[] CounterTextView = R.styleable.CounterTextView;
        public static final int CounterTextView_radius = R.styleable.CounterTextView_radius;
    }

    public static final class Colors {
        private Colors() {
        }

        public static final int color_48baf3 = R.color.color_48baf3;
        public static final int transparent_70_black = R.color.transparent_70_black;
        public static final int color_e5e5e5 = R.color.color_e5e5e5;
        public static final int gray = R.color.gray;
    }

    public static final class Dimens {
        private Dimens() {
        }

        public static final int dp_16 = R.dimen.dp_16;
        public static final int dp_20 = R.dimen.dp_20;
        public static final int dp_22 = R.dimen.dp_22;
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }

        /**
         * A layout resource id, meant for inflation. It is not a view id.
         */
        public static final int layout_image_pick_bottom = R.layout.layout_image_pick_bottom;
    }

    public static final class IdRes {
        private IdRes() {
        }

        /**
         * View ids to use with findViewById. The code here does not show which layout holds them.
         */
        public static final int original_checkbox = R.id.original_checkbox;
        public static final int original_size = R.id.original_size;
        public static final int send = R.id.send;
        public static final int checkbox = R.id.checkbox;
        public static final int image = R.id.image;
    }

}
