package unnamed;

import com.fenlarex.R;

/**
 * The preview pager's resource ids, under the names ImagePreviewAdapter uses; each one is the app's R value.
 */
public final class ImagePickerR {

    private ImagePickerR() {
    }

    public static final class layout {
        private layout() {
        }

        public static final int layout_image_preview_item = R.layout.layout_image_preview_item;
    }

    public static final class id {
        private id() {
        }

        public static final int picture_view = R.id.picture_view;
    }
}
