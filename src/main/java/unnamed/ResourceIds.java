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

    public static final class layout {
        private layout() {
        }

        public static final int layout_ai_chat_long_text_item = R.layout.layout_ai_chat_long_text_item;
        public static final int layout_ai_chat_item_image_link = R.layout.layout_ai_chat_item_image_link;
    }

    public static final class Layout {
        private Layout() {
        }

        public static final int layout_chat_apps_below_6 = R.layout.layout_chat_apps_below_6;
        public static final int layout_ai_chat_item_intent_list = R.layout.layout_ai_chat_item_intent_list;
        public static final int layout_ai_chat_item_intent_list_button = R.layout.layout_ai_chat_item_intent_list_button;
    }

    public static final class id {
        private id() {
        }

        public static final int image = R.id.image;
    }

    public static final class Id {
        private Id() {
        }

        public static final int ll = R.id.ll;
        public static final int flow = R.id.flow;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int drawable_chat_item_text = R.drawable.drawable_chat_item_text;
        public static final int drawable_chat_item_image_link_default = R.drawable.drawable_chat_item_image_link_default;
    }
}
