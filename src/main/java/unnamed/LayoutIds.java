/*
 * Collects resource ids from the app's generated R class into static constants, grouped by
 * resource kind, so contacts code can reach them through nested holders such as Id and Layout.
 * Each constant is assigned straight from an R value, with no lookup or logic.
 */
package unnamed;

import com.fenlarex.R;

/**
 * The contacts screens' resource ids, under the nested names their code uses; each one is the
 * app's R value.
 */
public final class LayoutIds {

    /**
     * Private so the holder is never instantiated; every member here and in the nested classes is
     * static.
     */
    private LayoutIds() {
    }

    /**
     * These layout ids sit at the top level, outside the Layout group below, so item_order_info is
     * reached as LayoutIds.item_order_info, not LayoutIds.Layout.item_order_info.
     */
    public static final int view_order_detail_list = R.layout.view_order_detail_list;
    public static final int view_cash_desk_button = R.layout.view_cash_desk_button;
    public static final int item_order_info = R.layout.item_order_info;
    public static final int item_show_more = R.layout.item_show_more;

    /**
     * A color resource id; it becomes an actual color only when passed to a resources or context
     * lookup.
     */
    public static final class Colors {
        private Colors() {
        }

        public static final int search_container_bg_color = R.color.search_container_bg_color;
    }

    /**
     * The int is an id, not a size: passing it where a pixel value is expected would use the id
     * number itself.
     */
    public static final class Dimens {
        private Dimens() {
        }

        public static final int contacts_page_header_height = R.dimen.contacts_page_header_height;
    }

    /**
     * A drawable resource id, resolved to an image through the resources before drawing.
     */
    public static final class Drawable {
        private Drawable() {
        }

        public static final int drawable_search_no_result = R.drawable.drawable_search_no_result;
    }

    /**
     * View ids used in the contacts layouts. Renaming a view in XML without renaming it here makes
     * the matching R.id reference, and so this class, fail to compile.
     */
    public static final class Id {
        private Id() {
        }

        public static final int cancel_btn = R.id.cancel_btn;
        public static final int cb_check = R.id.cb_check;
        public static final int el_layout = R.id.el_layout;
        public static final int header = R.id.header;
        public static final int icon_avatar = R.id.icon_avatar;
        public static final int ivEmpAvatar = R.id.ivEmpAvatar;
        public static final int line = R.id.line;
        public static final int llExtra = R.id.llExtra;
        public static final int recycler_view = R.id.recycler_view;
        public static final int rlEmail = R.id.rlEmail;
        public static final int rlTelephone = R.id.rlTelephone;
        public static final int search_layout = R.id.search_layout;
        public static final int search_view = R.id.search_view;
        public static final int title_tv = R.id.title_tv;
        public static final int tvDeptName = R.id.tvDeptName;
        public static final int tvDeptTree = R.id.tvDeptTree;
        public static final int tvEmail = R.id.tvEmail;
        public static final int tvEmpName = R.id.tvEmpName;
        public static final int tvJobNumber = R.id.tvJobNumber;
        public static final int tvTelephone = R.id.tvTelephone;
        public static final int tv_back = R.id.tv_back;
        public static final int tv_count = R.id.tv_count;
        public static final int tv_dept = R.id.tv_dept;
        public static final int tv_dept_name = R.id.tv_dept_name;
        public static final int tv_job_id = R.id.tv_job_id;
        public static final int tv_layout = R.id.tv_layout;
        public static final int tv_more = R.id.tv_more;
        public static final int tv_name = R.id.tv_name;
    }

    /**
     * Layout resource ids, to be passed to an inflater.
     */
    public static final class Layout {
        private Layout() {
        }

        public static final int fragment_department = R.layout.fragment_department;
        public static final int layout_contacts_group_item = R.layout.layout_contacts_group_item;
        public static final int layout_contacts_item = R.layout.layout_contacts_item;
        public static final int layout_contacts_item_department = R.layout.layout_contacts_item_department;
        public static final int layout_contacts_item_header = R.layout.layout_contacts_item_header;
        public static final int layout_contacts_item_more = R.layout.layout_contacts_item_more;
    }

    /**
     * A string resource id; the text comes from resolving it through getString.
     */
    public static final class Strings {
        private Strings() {
        }

        public static final int string_no_data = R.string.string_no_data;
    }
}
