package unnamed;

import com.fenlarex.R;

/**
 * The AI assistant's resource ids, under the nested names its classes use; each one is the app's R value.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class string {
        private string() {
        }

        public static final int string_ai_product_source_prefix = R.string.string_ai_product_source_prefix;
    }

    // The corporate dining (meal expense) page's ids.

    public static final class ColorResources {
        private ColorResources() {
        }

        public static final int color_ff6600 = R.color.color_ff6600;
    }

    public static final class DimenResources {
        private DimenResources() {
        }

        public static final int dp_20 = R.dimen.dp_20;
    }

    public static final class LayoutIds {
        private LayoutIds() {
        }

        public static final int activity_corporate_dining = R.layout.activity_corporate_dining;
    }

    public static final class StringResources {
        private StringResources() {
        }

        public static final int string_bill_of_expenses_choice = R.string.string_bill_of_expenses_choice;
        public static final int string_empty_meal_expenses = R.string.string_empty_meal_expenses;
        public static final int toast_select_at_least_one = R.string.toast_select_at_least_one;
        public static final int toast_select_item_more_than_total_amount = R.string.toast_select_item_more_than_total_amount;
        public static final int format_select_count_and_amount = R.string.format_select_count_and_amount;
        public static final int format_settlement_amount = R.string.format_settlement_amount;
    }
}
