/*
 * Re-exports the app's R ids in nested classes, several of them for one resource type under
 * different names: layout and Layout, id and Id, and ColorResources, DimenResources, LayoutIds and
 * StringResources beside string, layout and dimen. Each field holds the same int as the R field it
 * names, so the split only decides which class name a caller writes. No class here holds state,
 * and each has a private constructor.
 */
package unnamed;

import com.fenlarex.R;

/**
 * The AI assistant's resource ids, under the nested names its classes use; each one is the app's R value.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /**
     * String ids; the text is read from the resources at run time.
     */
    public static final class string {
        private string() {
        }

        public static final int string_ai_product_source_prefix = R.string.string_ai_product_source_prefix;
    }

    /**
     * Layout ids in the lowercase class; the capitalised Layout below holds other layouts, so a
     * caller must use the class that declares the name it needs.
     */
    public static final class layout {
        private layout() {
        }

        public static final int layout_ai_chat_long_text_item = R.layout.layout_ai_chat_long_text_item;
        public static final int layout_ai_chat_item_image_link = R.layout.layout_ai_chat_item_image_link;
        public static final int layout_ai_chat_item_apps_below_6 = R.layout.layout_ai_chat_item_apps_below_6;
        public static final int layout_ai_chat_item_apps_page_item = R.layout.layout_ai_chat_item_apps_page_item;
        public static final int layout_ai_chat_item_banner = R.layout.layout_ai_chat_item_banner;
        public static final int layout_ai_chat_item_no_more_history = R.layout.layout_ai_chat_item_no_more_history;
        public static final int layout_chat_banner_item = R.layout.layout_chat_banner_item;
    }

    public static final class Layout {
        private Layout() {
        }

        public static final int layout_chat_apps_below_6 = R.layout.layout_chat_apps_below_6;
        public static final int layout_ai_chat_item_intent_list = R.layout.layout_ai_chat_item_intent_list;
        public static final int layout_ai_chat_item_intent_list_button = R.layout.layout_ai_chat_item_intent_list_button;
        public static final int layout_ai_chat_item_activity = R.layout.layout_ai_chat_item_activity;
        public static final int layout_ai_chat_item_morning_check = R.layout.layout_ai_chat_item_morning_check;
    }

    /**
     * View ids. image is declared both here and in Id below, and both fields hold R.id.image, so
     * either reference reaches the same view.
     */
    public static final class id {
        private id() {
        }

        public static final int image = R.id.image;
        public static final int appsContainer = R.id.appsContainer;
        public static final int text = R.id.text;
    }

    /**
     * These ids are looked up with findViewById inside whichever layout was inflated. The same id
     * can appear in several layouts, so the view found depends on the root that is searched.
     */
    public static final class Id {
        private Id() {
        }

        public static final int ll = R.id.ll;
        public static final int flow = R.id.flow;
        public static final int address = R.id.address;
        public static final int amount = R.id.amount;
        public static final int banner = R.id.banner;
        public static final int button = R.id.button;
        public static final int cost = R.id.cost;
        public static final int image = R.id.image;
        public static final int subTitle = R.id.subTitle;
        public static final int time = R.id.time;
        public static final int title = R.id.title;
    }

    /**
     * Drawable ids, resolved through Resources or set on an image view.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int drawable_chat_item_text = R.drawable.drawable_chat_item_text;
        public static final int drawable_chat_item_image_link_default = R.drawable.drawable_chat_item_image_link_default;
    }

    /**
     * Dimension ids, read through Resources to get a size; dp_20 sits apart in DimenResources.
     */
    public static final class dimen {
        private dimen() {
        }

        public static final int dimen_ai_chat_item_apps_gap = R.dimen.dimen_ai_chat_item_apps_gap;
        public static final int dp_1 = R.dimen.dp_1;
        public static final int dp_12 = R.dimen.dp_12;
    }

    /**
     * Colour and dimension ids under longer class names; the values still come from R.color and
     * R.dimen.
     */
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

    /**
     * One layout id, kept apart from layout and Layout.
     */
    public static final class LayoutIds {
        private LayoutIds() {
        }

        public static final int activity_corporate_dining = R.layout.activity_corporate_dining;
    }

    /**
     * String ids; the text comes from the resources, not from these ints.
     */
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
