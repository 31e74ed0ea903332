/*
 * Maps the UI kit's Android resources onto fields of nested holder classes, and each field is
 * assigned straight from the matching field of com.fenlarex.R. The holders have no methods and
 * share no state. Some ids sit in several groups under one name, such as R.id.container in IdRes,
 * Id and id. Each holder's fields are set when that holder class is initialized. Int fields hold
 * resource ids or styleable indexes and int[] fields hold styleable attribute arrays, so a value
 * means nothing until it is resolved through Resources, a Theme or a TypedArray.
 */
package com.fenlarex.jalvitro.gatui.views;

import com.fenlarex.R;

/**
 * The UI kit's resource ids, under the nested names its views use; each one is the app's R value.
 */
public final class ResIds {

    /**
     * The private constructor means no code outside ResIds can create an instance. Every nested
     * holder repeats the pattern, so all members are reached statically, as in
     * ResIds.Dimen.gat_ui_item_view_default_padding_left.
     */
    private ResIds() {
    }

    /**
     * An attr id names a theme attribute, not a value. To reach the value it points to, look it up
     * with Theme.resolveAttribute or pass it as the defStyleAttr argument of
     * obtainStyledAttributes; resolveAttribute returns false when the current theme does not set
     * it.
     */
    public static final class Attr {
        private Attr() {
        }

        /**
         * Like every field here, this is a compile-time constant only if the R field it copies is
         * final. Otherwise it cannot serve as a switch case label, and callers read it when Attr
         * is initialized.
         */
        public static final int default_empty_layout_style = R.attr.default_empty_layout_style;
    }

    /**
     * The lowercase holder names raw, string, layout, id and drawable match R's own nested names,
     * so a reference such as raw.typing reads the same as R.raw.typing apart from the outer class.
     */
    public static final class raw {
        private raw() {
        }

        /**
         * A raw id is opened as a stream with Resources.openRawResource, and the caller must close
         * that stream.
         */
        public static final int typing = R.raw.typing;
    }

    /**
     * Color fields are R.color resource ids, not ARGB values. Handing one straight to
     * Paint.setColor would paint with the id's bits, so resolve it first with
     * ContextCompat.getColor(context, id).
     */
    public static final class Color {
        private Color() {
        }

        public static final int color_gat_ui_item_view_line_default = R.color.color_gat_ui_item_view_line_default;
    }

    /**
     * ColorRes, ColorRes2 and Color all copy R.color ids, so splitting them into holders creates
     * no separate namespaces. Each id resolves the same way, and moving a field between holders
     * only changes the qualified name its callers must use.
     */
    public static final class ColorRes {
        private ColorRes() {
        }

        /**
         * A color id may point at a color state list rather than a single color.
         * ContextCompat.getColorStateList handles both, while getColor returns only the default
         * color of such a list.
         */
        public static final int gat_classic_view_default_color = R.color.gat_classic_view_default_color;
        public static final int note_view_text_color_default = R.color.note_view_text_color_default;
        public static final int note_view_text_color_icon_default = R.color.note_view_text_color_icon_default;
        public static final int note_view_text_color_right_close_default = R.color.note_view_text_color_right_close_default;
        public static final int note_view_bg_color_default = R.color.note_view_bg_color_default;
        /**
         * The field keeps the resource's name as it stands. Like its neighbours, the int is an
         * R.color id and carries no color until it is resolved.
         */
        public static final int color_e66611 = R.color.color_e66611;
    }

    /**
     * Renaming a resource breaks the matching line here at compile time, and renaming a field here
     * breaks its callers, so both sides must change together.
     */
    public static final class ColorRes2 {
        private ColorRes2() {
        }

        public static final int color_gat_ui_check_box_circle_stroke = R.color.color_gat_ui_check_box_circle_stroke;
        public static final int color_gat_ui_check_box_outer_checked = R.color.color_gat_ui_check_box_outer_checked;
        public static final int color_gat_ui_check_box_outer_unchecked = R.color.color_gat_ui_check_box_outer_unchecked;
        public static final int color_gat_ui_check_box_shadow_layer = R.color.color_gat_ui_check_box_shadow_layer;
        /**
         * The default and error colors for the border and rect paints are four separate R.color
         * ids. None is derived from another here, so changing one leaves the other three as they
         * are.
         */
        public static final int color_gat_ui_gat_number_pin_view_border_paint_default_color = R.color.color_gat_ui_gat_number_pin_view_border_paint_default_color;
        public static final int color_gat_ui_gat_number_pin_view_border_paint_error_color = R.color.color_gat_ui_gat_number_pin_view_border_paint_error_color;
        public static final int color_gat_ui_gat_number_pin_view_rect_paint_default_color = R.color.color_gat_ui_gat_number_pin_view_rect_paint_default_color;
        public static final int color_gat_ui_gat_number_pin_view_rect_paint_error_color = R.color.color_gat_ui_gat_number_pin_view_rect_paint_error_color;
        public static final int default_shadow_color = R.color.default_shadow_color;
        public static final int round_button_auxiliary_type_one_text_color = R.color.round_button_auxiliary_type_one_text_color;
        public static final int round_button_auxiliary_type_two_text_color = R.color.round_button_auxiliary_type_two_text_color;
        public static final int round_button_main_type_text_color = R.color.round_button_main_type_text_color;
        public static final int round_button_sticky_bottom_text_color = R.color.round_button_sticky_bottom_text_color;
        public static final int input_layout_label_color = R.color.input_layout_label_color;
        public static final int input_layout_label_error_color = R.color.input_layout_label_error_color;
        public static final int input_layout_label_text_color = R.color.input_layout_label_text_color;
        public static final int input_layout_line_color = R.color.input_layout_line_color;
    }

    /**
     * Dimen fields are R.dimen ids. getDimensionPixelSize turns one into whole pixels and
     * getDimension into a float; for a dimension declared as 16dp on a screen of density 2.0, both
     * give 32.
     */
    public static final class Dimen {
        private Dimen() {
        }

        /**
         * getDimensionPixelSize rounds and never lets a nonzero size shrink to 0, while
         * getDimensionPixelOffset truncates. For 0.5dp at density 3.0, which is 1.5 px, the first
         * gives 2 and the second gives 1.
         */
        public static final int gat_ui_item_view_default_padding_left = R.dimen.gat_ui_item_view_default_padding_left;
        public static final int gat_ui_item_view_default_padding_right = R.dimen.gat_ui_item_view_default_padding_right;
    }

    public static final class DimenRes {
        private DimenRes() {
        }

        public static final int gat_classic_view_radius_default = R.dimen.gat_classic_view_radius_default;
        public static final int gat_classic_view_stroke_width_default = R.dimen.gat_classic_view_stroke_width_default;
        public static final int gat_classic_view_width = R.dimen.gat_classic_view_width;
        /**
         * A text size id resolves to pixels. Pass the result to TextView.setTextSize with
         * TypedValue.COMPLEX_UNIT_PX, because the one-argument setTextSize takes its value as sp
         * and would scale it a second time.
         */
        public static final int note_view_text_size_default = R.dimen.note_view_text_size_default;
        public static final int note_view_icon_left_margin = R.dimen.note_view_icon_left_margin;
        public static final int note_view_icon_right_margin = R.dimen.note_view_icon_right_margin;
        public static final int note_view_close_icon_left_padding = R.dimen.note_view_close_icon_left_padding;
        public static final int note_view_close_icon_right_padding = R.dimen.note_view_close_icon_right_padding;
        public static final int note_view_close_icon_right_margin = R.dimen.note_view_close_icon_right_margin;
        public static final int note_view_right_button_left_margin = R.dimen.note_view_right_button_left_margin;
        public static final int note_view_right_button_right_margin = R.dimen.note_view_right_button_right_margin;
        public static final int note_view_right_button_left_padding = R.dimen.note_view_right_button_left_padding;
        public static final int note_view_right_button_right_padding = R.dimen.note_view_right_button_right_padding;
        public static final int note_view_right_button_top_padding = R.dimen.note_view_right_button_top_padding;
    }

    public static final class DimenRes2 {
        private DimenRes2() {
        }

        public static final int default_corner_radius = R.dimen.default_corner_radius;
        public static final int default_shadow_radius = R.dimen.default_shadow_radius;
        /**
         * Names such as dp_1 and dp_12 are resource names used as they stand. The int is still an
         * id, so comparing it with a pixel count, or adding it to one, gives a meaningless number
         * until the id is resolved.
         */
        public static final int dp_1 = R.dimen.dp_1;
        public static final int dp_12 = R.dimen.dp_12;
        public static final int dp_19 = R.dimen.dp_19;
        public static final int dp_21 = R.dimen.dp_21;
        public static final int gat_ui_check_box_circle_radius = R.dimen.gat_ui_check_box_circle_radius;
        /**
         * The spelling stoke_width mirrors the R.dimen name and callers must use it as written.
         * The same holds for gat_ui_check_box_outer_rect_stoke_width.
         */
        public static final int gat_ui_check_box_circle_stoke_width = R.dimen.gat_ui_check_box_circle_stoke_width;
        public static final int gat_ui_check_box_outer_height = R.dimen.gat_ui_check_box_outer_height;
        public static final int gat_ui_check_box_outer_rect_radius = R.dimen.gat_ui_check_box_outer_rect_radius;
        public static final int gat_ui_check_box_outer_rect_stoke_width = R.dimen.gat_ui_check_box_outer_rect_stoke_width;
        public static final int gat_ui_check_box_outer_width = R.dimen.gat_ui_check_box_outer_width;
        public static final int gat_ui_check_box_shadow_radius = R.dimen.gat_ui_check_box_shadow_radius;
        public static final int gat_ui_check_box_shadow_x = R.dimen.gat_ui_check_box_shadow_x;
        public static final int gat_ui_check_box_shadow_y = R.dimen.gat_ui_check_box_shadow_y;
        public static final int gat_ui_gat_number_pin_view_rect_radius = R.dimen.gat_ui_gat_number_pin_view_rect_radius;
        public static final int gat_ui_number_pin_circle_radius = R.dimen.gat_ui_number_pin_circle_radius;
        /**
         * The four dialog_et_content_padding ids are listed bottom, left, right, top, not in the
         * left, top, right, bottom order of View.setPadding. Pass each resolved value to its own
         * argument rather than in field order.
         */
        public static final int dialog_et_content_padding_bottom = R.dimen.dialog_et_content_padding_bottom;
        public static final int dialog_et_content_padding_left = R.dimen.dialog_et_content_padding_left;
        public static final int dialog_et_content_padding_right = R.dimen.dialog_et_content_padding_right;
        public static final int dialog_et_content_padding_top = R.dimen.dialog_et_content_padding_top;
        public static final int gat_ui_input_view_h_height = R.dimen.gat_ui_input_view_h_height;
        public static final int gat_ui_input_view_label_padding_bottom = R.dimen.gat_ui_input_view_label_padding_bottom;
        public static final int gat_ui_input_view_label_padding_top = R.dimen.gat_ui_input_view_label_padding_top;
        public static final int gat_ui_input_view_label_text_size = R.dimen.gat_ui_input_view_label_text_size;
        public static final int input_layout_line_height = R.dimen.input_layout_line_height;
        public static final int input_normal_padding = R.dimen.input_normal_padding;
    }

    /**
     * DrawableRes and DrawableRes2 hold R.drawable ids; load one with ContextCompat.getDrawable or
     * apply it with View.setBackgroundResource. Drawables loaded from one resource share state, so
     * call mutate() before tinting one, or the change reaches other views as well.
     */
    public static final class DrawableRes {
        private DrawableRes() {
        }

        public static final int note_view_right_button_bg = R.drawable.note_view_right_button_bg;
    }

    public static final class DrawableRes2 {
        private DrawableRes2() {
        }

        public static final int gat_ui_gradient_background_selector = R.drawable.gat_ui_gradient_background_selector;
        public static final int round_button_type_auxiliary_one_selector = R.drawable.round_button_type_auxiliary_one_selector;
        public static final int round_button_type_auxiliary_two_selector = R.drawable.round_button_type_auxiliary_two_selector;
        public static final int round_button_type_sticky_bottom_selector = R.drawable.round_button_type_sticky_bottom_selector;
        public static final int bg_dialog_edit_content = R.drawable.bg_dialog_edit_content;
    }

    /**
     * findViewById searches only the view it is called on and that view's descendants, so an id
     * finds a view only on the tree that holds it. container here has the same value as
     * Id.container and id.container.
     */
    public static final class IdRes {
        private IdRes() {
        }

        public static final int container = R.id.container;
        public static final int gat_input_view_label = R.id.gat_input_view_label;
        public static final int gat_input_view_line_bottom = R.id.gat_input_view_line_bottom;
        public static final int gat_input_view_line_top = R.id.gat_input_view_line_top;
        public static final int gat_input_view_other = R.id.gat_input_view_other;
        public static final int note_view_info_icon = R.id.note_view_info_icon;
        public static final int note_view_right_close = R.id.note_view_right_close;
        public static final int note_view_right_button = R.id.note_view_right_button;
    }

    /**
     * findViewById returns null when the inflated layout has no view with the id. Code that uses
     * ids from this holder against a layout lacking one of them gets null and must check for it.
     */
    public static final class Id {
        private Id() {
        }

        public static final int container = R.id.container;
        public static final int empty_image = R.id.empty_image;
        public static final int empty_text = R.id.empty_text;
        public static final int error_image = R.id.error_image;
        public static final int error_text = R.id.error_text;
        public static final int ivIcon = R.id.ivIcon;
        public static final int load_anim_view = R.id.load_anim_view;
        public static final int loading_img = R.id.loading_img;
        public static final int loading_text = R.id.loading_text;
        public static final int retry_button = R.id.retry_button;
        public static final int tvMainContent = R.id.tvMainContent;
        public static final int tvMainTitle = R.id.tvMainTitle;
        public static final int tvSecondContent = R.id.tvSecondContent;
        public static final int tvSecondTitle = R.id.tvSecondTitle;
    }

    /**
     * Layout ids are inflated with LayoutInflater.inflate. Passing a parent with attachToRoot
     * false gives the new root layout params generated by that parent without adding the root to
     * it.
     */
    public static final class EmptyViewLayouts {
        private EmptyViewLayouts() {
        }

        public static final int layout_empty_view_empty_default = R.layout.layout_empty_view_empty_default;
        public static final int layout_empty_view_error_default = R.layout.layout_empty_view_error_default;
        public static final int layout_empty_view_loading_default = R.layout.layout_empty_view_loading_default;
    }

    /**
     * StringRes, Strings, LoadViewStrings and string all copy R.string ids. Resolve one with
     * Context.getString, which throws Resources.NotFoundException if the id has no resource.
     */
    public static final class StringRes {
        private StringRes() {
        }

        /**
         * The icon_font names are used as they stand. Their text is set on a view like any other
         * string, and how it renders depends on the typeface of that view.
         */
        public static final int icon_font_eyes_closed = R.string.icon_font_eyes_closed;
        public static final int icon_font_eyes_open = R.string.icon_font_eyes_open;
        public static final int icon_font_reset = R.string.icon_font_reset;
        public static final int icon_font_close = R.string.icon_font_close;
        public static final int icon_font_combined_shape = R.string.icon_font_combined_shape;
    }

    public static final class LoadViewStrings {
        private LoadViewStrings() {
        }

        /**
         * Context.getString(id, formatArgs) formats with String.format rules. If one of these
         * strings holds a placeholder, the one-argument getString returns it unfilled.
         */
        public static final int string_load_view_tips_load_completed = R.string.string_load_view_tips_load_completed;
        public static final int string_load_view_tips_loading = R.string.string_load_view_tips_loading;
    }

    public static final class Strings {
        private Strings() {
        }

        public static final int icon_font_enter = R.string.icon_font_enter;
    }

    /**
     * A style id can be passed as the defStyleRes argument of obtainStyledAttributes, where it is
     * used only when defStyleAttr is 0 or the theme has no entry for it. It can also be passed as
     * the themeResId of a Dialog constructor.
     */
    public static final class Style {
        private Style() {
        }

        public static final int EmptyLayout_Style_Default = R.style.EmptyLayout_Style_Default;
        public static final int GatDialogTheme = R.style.GatDialogTheme;
    }

    /**
     * Each int[] holds the attr ids of one styleable group, and each int beside it is an index
     * into that array, not an attr id. For example, call obtainStyledAttributes(attrs,
     * Styleable.RoundButton), read a.getDimension(Styleable.RoundButton_radius, 0f), then recycle
     * the TypedArray.
     */
    public static final class Styleable {
        private Styleable() {
        }

        /**
         * RoundCornerImageView_xRadius must be read from the TypedArray built from the
         * RoundCornerImageView array above. Used against another group's TypedArray, it reads
         * whatever attribute sits at the same position there.
         */
        public static final int[] RoundCornerImageView = R.styleable.RoundCornerImageView;
        public static final int RoundCornerImageView_xRadius = R.styleable.RoundCornerImageView_xRadius;
        public static final int RoundCornerImageView_yRadius = R.styleable.RoundCornerImageView_yRadius;
        public static final int RoundCornerImageView_borderWidth = R.styleable.RoundCornerImageView_borderWidth;
        public static final int RoundCornerImageView_borderColor = R.styleable.RoundCornerImageView_borderColor;
        /**
         * Indexes start at 0 in every group, so equal ints in different groups say nothing about
         * the attributes being related.
         */
        public static final int[] PtrRecyclerView = R.styleable.PtrRecyclerView;
        public static final int PtrRecyclerView_loadLayout = R.styleable.PtrRecyclerView_loadLayout;
        public static final int PtrRecyclerView_loadMore = R.styleable.PtrRecyclerView_loadMore;
        public static final int PtrRecyclerView_noMoreDataStyle = R.styleable.PtrRecyclerView_noMoreDataStyle;
        /**
         * getResourceId(index, default) returns the default when the attribute is absent. For
         * emptyLayoutResId, errorLayoutResId and loadingLayoutResId read with a default of 0, the
         * caller must treat 0 as meaning no layout was given.
         */
        public static final int[] EmptyLayout = R.styleable.EmptyLayout;
        public static final int EmptyLayout_emptyImage = R.styleable.EmptyLayout_emptyImage;
        public static final int EmptyLayout_emptyLayoutResId = R.styleable.EmptyLayout_emptyLayoutResId;
        public static final int EmptyLayout_emptyText = R.styleable.EmptyLayout_emptyText;
        public static final int EmptyLayout_emptyTextColor = R.styleable.EmptyLayout_emptyTextColor;
        public static final int EmptyLayout_emptyTextSize = R.styleable.EmptyLayout_emptyTextSize;
        public static final int EmptyLayout_errorImage = R.styleable.EmptyLayout_errorImage;
        public static final int EmptyLayout_errorLayoutResId = R.styleable.EmptyLayout_errorLayoutResId;
        public static final int EmptyLayout_errorText = R.styleable.EmptyLayout_errorText;
        public static final int EmptyLayout_errorTextColor = R.styleable.EmptyLayout_errorTextColor;
        public static final int EmptyLayout_errorTextSize = R.styleable.EmptyLayout_errorTextSize;
        public static final int EmptyLayout_loadingLayoutResId = R.styleable.EmptyLayout_loadingLayoutResId;
        public static final int EmptyLayout_loadingText = R.styleable.EmptyLayout_loadingText;
        public static final int EmptyLayout_loadingTextColor = R.styleable.EmptyLayout_loadingTextColor;
        public static final int EmptyLayout_loadingTextSize = R.styleable.EmptyLayout_loadingTextSize;
        public static final int EmptyLayout_retryText = R.styleable.EmptyLayout_retryText;
        public static final int EmptyLayout_retryViewBackgroundResId = R.styleable.EmptyLayout_retryViewBackgroundResId;
        /**
         * Attributes from the android namespace, such as android:checked, sit in the GatCheckBox
         * array like the kit's own and are read by index in the same way, e.g.
         * a.getBoolean(Styleable.GatCheckBox_android_checked, false).
         */
        public static final int[] GatCheckBox = R.styleable.GatCheckBox;
        public static final int GatCheckBox_android_checked = R.styleable.GatCheckBox_android_checked;
        public static final int GatCheckBox_android_enabled = R.styleable.GatCheckBox_android_enabled;
        /**
         * Use TypedArray.hasValue(index) to tell an unset attribute apart from one set explicitly
         * to the same value as the getter's default argument.
         */
        public static final int[] GatClassicLoadView = R.styleable.GatClassicLoadView;
        public static final int GatClassicLoadView_gat_ui_view_color = R.styleable.GatClassicLoadView_gat_ui_view_color;
        public static final int GatClassicLoadView_gat_ui_view_radius = R.styleable.GatClassicLoadView_gat_ui_view_radius;
        public static final int GatClassicLoadView_gat_ui_view_stroke_width = R.styleable.GatClassicLoadView_gat_ui_view_stroke_width;
        public static final int GatClassicLoadView_gat_ui_view_width = R.styleable.GatClassicLoadView_gat_ui_view_width;
        public static final int[] GatImageTextItemView = R.styleable.GatImageTextItemView;
        public static final int GatImageTextItemView_ArrowRes = R.styleable.GatImageTextItemView_ArrowRes;
        public static final int GatImageTextItemView_iconBg = R.styleable.GatImageTextItemView_iconBg;
        public static final int GatImageTextItemView_isShowArrow = R.styleable.GatImageTextItemView_isShowArrow;
        public static final int GatImageTextItemView_mainContent = R.styleable.GatImageTextItemView_mainContent;
        public static final int GatImageTextItemView_mainTitle = R.styleable.GatImageTextItemView_mainTitle;
        public static final int GatImageTextItemView_secondContent = R.styleable.GatImageTextItemView_secondContent;
        public static final int GatImageTextItemView_secondTitle = R.styleable.GatImageTextItemView_secondTitle;
        /**
         * GatItemView_label, GatMultiInputView_label and GatInputView_label share an attribute
         * name, but each is an index into its own group's array, so each view must read with its
         * own constant.
         */
        public static final int[] GatItemView = R.styleable.GatItemView;
        public static final int GatItemView_arrowRes = R.styleable.GatItemView_arrowRes;
        public static final int GatItemView_contentText = R.styleable.GatItemView_contentText;
        public static final int GatItemView_label = R.styleable.GatItemView_label;
        public static final int GatItemView_labelMaxLength = R.styleable.GatItemView_labelMaxLength;
        public static final int GatItemView_lineAlignLabel = R.styleable.GatItemView_lineAlignLabel;
        public static final int GatItemView_lineColor = R.styleable.GatItemView_lineColor;
        public static final int GatItemView_lineHeight = R.styleable.GatItemView_lineHeight;
        public static final int GatItemView_linePaddingLeft = R.styleable.GatItemView_linePaddingLeft;
        public static final int GatItemView_linePaddingRight = R.styleable.GatItemView_linePaddingRight;
        public static final int GatItemView_showArrow = R.styleable.GatItemView_showArrow;
        public static final int[] GatMultiInputView = R.styleable.GatMultiInputView;
        public static final int GatMultiInputView_android_enabled = R.styleable.GatMultiInputView_android_enabled;
        public static final int GatMultiInputView_android_hint = R.styleable.GatMultiInputView_android_hint;
        public static final int GatMultiInputView_android_maxLength = R.styleable.GatMultiInputView_android_maxLength;
        public static final int GatMultiInputView_android_maxLines = R.styleable.GatMultiInputView_android_maxLines;
        public static final int GatMultiInputView_android_minLines = R.styleable.GatMultiInputView_android_minLines;
        /**
         * TypedArray.getInt returns android:orientation as 0 for horizontal and 1 for vertical,
         * the same values as LinearLayout.HORIZONTAL and LinearLayout.VERTICAL.
         */
        public static final int GatMultiInputView_android_orientation = R.styleable.GatMultiInputView_android_orientation;
        public static final int GatMultiInputView_clipDisabled = R.styleable.GatMultiInputView_clipDisabled;
        public static final int GatMultiInputView_countable = R.styleable.GatMultiInputView_countable;
        public static final int GatMultiInputView_label = R.styleable.GatMultiInputView_label;
        public static final int GatMultiInputView_labelBackgroundColor = R.styleable.GatMultiInputView_labelBackgroundColor;
        public static final int GatMultiInputView_labelMaxAvailableLength = R.styleable.GatMultiInputView_labelMaxAvailableLength;
        public static final int GatMultiInputView_labelPaddingBottom = R.styleable.GatMultiInputView_labelPaddingBottom;
        public static final int GatMultiInputView_labelPaddingTop = R.styleable.GatMultiInputView_labelPaddingTop;
        public static final int GatMultiInputView_lineColor = R.styleable.GatMultiInputView_lineColor;
        public static final int GatMultiInputView_lineHeight = R.styleable.GatMultiInputView_lineHeight;
        public static final int GatMultiInputView_linePaddingLeft = R.styleable.GatMultiInputView_linePaddingLeft;
        public static final int GatMultiInputView_linePaddingRight = R.styleable.GatMultiInputView_linePaddingRight;
        public static final int GatMultiInputView_minLength = R.styleable.GatMultiInputView_minLength;
        public static final int[] GatNumberPinView = R.styleable.GatNumberPinView;
        /**
         * android:inputType comes back from getInt as combined InputType bit flags. For example,
         * number is 0x2 (TYPE_CLASS_NUMBER), and textPassword is 0x81, which is class text 0x1
         * plus variation 0x80.
         */
        public static final int GatNumberPinView_android_inputType = R.styleable.GatNumberPinView_android_inputType;
        public static final int GatNumberPinView_circleRadius = R.styleable.GatNumberPinView_circleRadius;
        public static final int GatNumberPinView_passwordLength = R.styleable.GatNumberPinView_passwordLength;
        public static final int[] GatPureTextItemView = R.styleable.GatPureTextItemView;
        public static final int GatPureTextItemView_mainContentText = R.styleable.GatPureTextItemView_mainContentText;
        public static final int GatPureTextItemView_mainTitleText = R.styleable.GatPureTextItemView_mainTitleText;
        public static final int GatPureTextItemView_rightIconRes = R.styleable.GatPureTextItemView_rightIconRes;
        public static final int GatPureTextItemView_secondContentText = R.styleable.GatPureTextItemView_secondContentText;
        public static final int GatPureTextItemView_secondTitleText = R.styleable.GatPureTextItemView_secondTitleText;
        public static final int GatPureTextItemView_showRightIcon = R.styleable.GatPureTextItemView_showRightIcon;
        /**
         * RoundButton_borderColor, RoundRelativeLayout_borderColor and
         * RoundCornerImageView_borderColor name one attribute in three groups, yet each is an
         * index into its own array. RoundButton and RoundRelativeLayout share radius, halfRadius
         * and borderWidth in the same way.
         */
        public static final int[] RoundButton = R.styleable.RoundButton;
        public static final int RoundButton_borderColor = R.styleable.RoundButton_borderColor;
        public static final int RoundButton_borderWidth = R.styleable.RoundButton_borderWidth;
        public static final int RoundButton_buttonType = R.styleable.RoundButton_buttonType;
        public static final int RoundButton_halfRadius = R.styleable.RoundButton_halfRadius;
        public static final int RoundButton_radius = R.styleable.RoundButton_radius;
        public static final int RoundButton_useGradientBg = R.styleable.RoundButton_useGradientBg;
        public static final int[] RoundRelativeLayout = R.styleable.RoundRelativeLayout;
        public static final int RoundRelativeLayout_borderColor = R.styleable.RoundRelativeLayout_borderColor;
        public static final int RoundRelativeLayout_borderWidth = R.styleable.RoundRelativeLayout_borderWidth;
        public static final int RoundRelativeLayout_halfRadius = R.styleable.RoundRelativeLayout_halfRadius;
        public static final int RoundRelativeLayout_radius = R.styleable.RoundRelativeLayout_radius;
        /**
         * getDimension on any dimension attribute, sl_cornerRadius included, returns pixels
         * already scaled by density, so the result needs no further dp conversion.
         */
        public static final int[] ShadowLayout = R.styleable.ShadowLayout;
        public static final int ShadowLayout_sl_cornerRadius = R.styleable.ShadowLayout_sl_cornerRadius;
        public static final int ShadowLayout_sl_dx = R.styleable.ShadowLayout_sl_dx;
        public static final int ShadowLayout_sl_dy = R.styleable.ShadowLayout_sl_dy;
        public static final int ShadowLayout_sl_shadowColor = R.styleable.ShadowLayout_sl_shadowColor;
        public static final int ShadowLayout_sl_shadowRadius = R.styleable.ShadowLayout_sl_shadowRadius;
        /**
         * android_inputType and contentInputType are separate indexes and are read independently.
         * For android_text, getText returns a CharSequence that keeps styling spans, while
         * getString drops them.
         */
        public static final int[] GatInputView = R.styleable.GatInputView;
        public static final int GatInputView_android_background = R.styleable.GatInputView_android_background;
        public static final int GatInputView_android_enabled = R.styleable.GatInputView_android_enabled;
        public static final int GatInputView_android_hint = R.styleable.GatInputView_android_hint;
        public static final int GatInputView_android_inputType = R.styleable.GatInputView_android_inputType;
        public static final int GatInputView_android_maxLength = R.styleable.GatInputView_android_maxLength;
        public static final int GatInputView_android_orientation = R.styleable.GatInputView_android_orientation;
        public static final int GatInputView_android_text = R.styleable.GatInputView_android_text;
        public static final int GatInputView_clipDisabled = R.styleable.GatInputView_clipDisabled;
        public static final int GatInputView_contentInputType = R.styleable.GatInputView_contentInputType;
        public static final int GatInputView_label = R.styleable.GatInputView_label;
        public static final int GatInputView_labelBackgroundColor = R.styleable.GatInputView_labelBackgroundColor;
        public static final int GatInputView_labelPaddingBottom = R.styleable.GatInputView_labelPaddingBottom;
        public static final int GatInputView_labelPaddingTop = R.styleable.GatInputView_labelPaddingTop;
        public static final int GatInputView_lineColor = R.styleable.GatInputView_lineColor;
        public static final int GatInputView_lineHeight = R.styleable.GatInputView_lineHeight;
        public static final int GatInputView_lineOnlyBottom = R.styleable.GatInputView_lineOnlyBottom;
        public static final int GatInputView_linePaddingLeft = R.styleable.GatInputView_linePaddingLeft;
        public static final int GatInputView_linePaddingRight = R.styleable.GatInputView_linePaddingRight;
        public static final int GatInputView_minLength = R.styleable.GatInputView_minLength;
        /**
         * android:textColor may hold a color state list. getColorStateList keeps the per-state
         * colors, which getColor would collapse to the list's default.
         */
        public static final int[] GatNoteView = R.styleable.GatNoteView;
        public static final int GatNoteView_android_text = R.styleable.GatNoteView_android_text;
        public static final int GatNoteView_android_textColor = R.styleable.GatNoteView_android_textColor;
        public static final int GatNoteView_android_textSize = R.styleable.GatNoteView_android_textSize;
        public static final int GatNoteView_android_singleLine = R.styleable.GatNoteView_android_singleLine;
        public static final int GatNoteView_showInfoIcon = R.styleable.GatNoteView_showInfoIcon;
        public static final int GatNoteView_infoIconRes = R.styleable.GatNoteView_infoIconRes;
        public static final int GatNoteView_infoTextColor = R.styleable.GatNoteView_infoTextColor;
        public static final int GatNoteView_showCloseIcon = R.styleable.GatNoteView_showCloseIcon;
        public static final int GatNoteView_closeIconRes = R.styleable.GatNoteView_closeIconRes;
        public static final int GatNoteView_showButton = R.styleable.GatNoteView_showButton;
        public static final int GatNoteView_buttonText = R.styleable.GatNoteView_buttonText;
        public static final int GatNoteView_buttonTextColor = R.styleable.GatNoteView_buttonTextColor;
        public static final int GatNoteView_buttonTextSize = R.styleable.GatNoteView_buttonTextSize;
        public static final int GatNoteView_buttonViewBg = R.styleable.GatNoteView_buttonViewBg;
    }

    /**
     * Each header and footer state has its own string id, kept under R's lowercase name. A new
     * state needs both an R string and a field here before kit code can refer to it this way.
     */
    public static final class string {
        private string() {
        }

        public static final int ptr_header_pulling = R.string.ptr_header_pulling;
        public static final int ptr_header_refreshing = R.string.ptr_header_refreshing;
        public static final int ptr_header_loading = R.string.ptr_header_loading;
        public static final int ptr_header_release_refresh = R.string.ptr_header_release_refresh;
        public static final int ptr_header_refresh_finished = R.string.ptr_header_refresh_finished;
        public static final int ptr_header_refresh_failed = R.string.ptr_header_refresh_failed;
        public static final int ptr_footer_pull_up_to_load = R.string.ptr_footer_pull_up_to_load;
        public static final int ptr_footer_release_to_load_now = R.string.ptr_footer_release_to_load_now;
        public static final int ptr_footer_loading = R.string.ptr_footer_loading;
        public static final int ptr_footer_loading_complete = R.string.ptr_footer_loading_complete;
        public static final int ptr_footer_loading_failed = R.string.ptr_footer_loading_failed;
    }

    /**
     * Inflating one of these layout ids builds a fresh view tree each time, so views found in one
     * inflation are not shared with another.
     */
    public static final class layout {
        private layout() {
        }

        public static final int layout_gat_classic_header = R.layout.layout_gat_classic_header;
        public static final int layout_gat_classic_footer = R.layout.layout_gat_classic_footer;
        public static final int layout_toast_default = R.layout.layout_toast_default;
        public static final int layout_toast_success = R.layout.layout_toast_success;
    }

    /**
     * Short generic names such as image, text and arrow may be used in more than one layout.
     * findViewById returns the first match in depth-first order, so call it on the narrowest
     * parent that holds the view.
     */
    public static final class id {
        private id() {
        }

        public static final int image = R.id.image;
        public static final int animation_iv = R.id.animation_iv;
        public static final int container = R.id.container;
        public static final int gat_input_view_label = R.id.gat_input_view_label;
        public static final int gat_input_view_line_bottom = R.id.gat_input_view_line_bottom;
        public static final int text = R.id.text;
        public static final int arrow = R.id.arrow;
        public static final int noMoreImg = R.id.noMoreImg;
        public static final int loadingView = R.id.loadingView;
    }

    /**
     * This holder has a single drawable id. It resolves the same way as the ids in DrawableRes and
     * DrawableRes2.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int gat_classic_footer_has_no_more_normal = R.drawable.gat_classic_footer_has_no_more_normal;
    }
}
