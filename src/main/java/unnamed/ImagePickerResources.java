/*
 * Groups the app R ids that the picker screens read into nested classes by resource kind, so a
 * screen writes ImagePickerResources.IdRes.viewpager instead of going to the app R class. It holds
 * no state and no logic. Renaming or removing one of these app resources breaks the compile here
 * rather than in each screen that uses it.
 */
package unnamed;

import com.fenlarex.R;

/**
 * The image picker's resource ids, under the nested names its screens use; each one is the app's R value.
 */
public final class ImagePickerResources {

    /**
     * Private, so the holder is never instantiated and only its constants are used.
     */
    private ImagePickerResources() {
    }

    /**
     * View ids. Each field keeps the exact name of its R.id entry, so a layout id renamed in XML
     * must be renamed here too.
     */
    public static final class IdRes {
        private IdRes() {
        }

        public static final int viewpager = R.id.viewpager;
        public static final int bottom_bar = R.id.bottom_bar;
        public static final int sure_select = R.id.sure_select;
        public static final int selected_image_size = R.id.selected_image_size;
        public static final int has_selected_size = R.id.has_selected_size;
        public static final int sureTv = R.id.sureTv;
        public static final int toolbar = R.id.toolbar;
        public static final int back_btn = R.id.back_btn;
        public static final int cover = R.id.cover;
        public static final int name = R.id.name;
        public static final int size = R.id.size;
        public static final int indicator = R.id.indicator;
        public static final int photo_cell = R.id.photo_cell;
    }

    /**
     * String resource ids, not text. Resolve them with getString on a Context to get the localized
     * string.
     */
    public static final class PickerStrings {
        private PickerStrings() {
        }

        public static final int string_beyong_max = R.string.string_beyong_max;
        public static final int string_i_know = R.string.string_i_know;
        public static final int string_has_selected = R.string.string_has_selected;
        public static final int piece = R.string.piece;
    }

    public static final class ColorRes {
        private ColorRes() {
        }

        public static final int colorPrimary = R.color.colorPrimary;
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }

        public static final int activity_image_preview = R.layout.activity_image_preview;
        public static final int layout_image_pick_folder_item = R.layout.layout_image_pick_folder_item;
        public static final int layout_image_pick_item = R.layout.layout_image_pick_item;
    }

    public static final class DimenRes {
        private DimenRes() {
        }

        /**
         * A dimension resource id, not a pixel value. Read it through getDimensionPixelSize or a
         * similar Resources call before using it as a size.
         */
        public static final int dp_72 = R.dimen.dp_72;
    }

    public static final class DrawableRes {
        private DrawableRes() {
        }

        public static final int ic_attachment_camera = R.drawable.ic_attachment_camera;
    }
}
