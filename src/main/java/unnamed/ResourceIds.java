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
}
