/*
 * Holds the cash desk's view and layout resource ids as static constants in two nested groups.
 * Each field is copied from the app's R when its group class is initialised. Neither the outer
 * class nor either group can be instantiated, since all three constructors are private.
 */
package unnamed;

import com.fenlarex.R;

/**
 * The cash desk's layout and view ids, under the nested names its bindings use; each one is the app's R value.
 */
public final class CashDeskResources {

    /**
     * A pure constant holder; the private constructor keeps it from being instantiated.
     */
    private CashDeskResources() {
    }

    /**
     * Thirty-one view ids shared across the cash desk layouts. Adding a view to a layout does not
     * add it here; its id has to be copied in by hand.
     */
    public static final class Id {
        private Id() {
        }

        public static final int ellOtherPayList = R.id.ellOtherPayList;
        public static final int item1 = R.id.item1;
        public static final int galTags = R.id.galTags;
        public static final int givPwd = R.id.givPwd;
        public static final int iconClose = R.id.iconClose;
        public static final int ifvArrow = R.id.ifvArrow;
        public static final int ifvSelect = R.id.ifvSelect;
        public static final int ivIcon = R.id.ivIcon;
        public static final int llAsset = R.id.llAsset;
        public static final int llContent = R.id.llContent;
        public static final int llDetails = R.id.llDetails;
        public static final int llLine = R.id.llLine;
        public static final int llName = R.id.llName;
        public static final int llOtherPayList = R.id.llOtherPayList;
        public static final int rbConfirm = R.id.rbConfirm;
        public static final int tvAmount = R.id.tvAmount;
        public static final int tvAmountTitle = R.id.tvAmountTitle;
        public static final int tvBalance = R.id.tvBalance;
        public static final int tvDiscount = R.id.tvDiscount;
        public static final int tvFee = R.id.tvFee;
        public static final int tvForgetPwd = R.id.tvForgetPwd;
        public static final int tvInvoicePrompt = R.id.tvInvoicePrompt;
        public static final int tvLocalPrompt = R.id.tvLocalPrompt;
        public static final int tvName = R.id.tvName;
        public static final int tvNotMoney = R.id.tvNotMoney;
        public static final int tvSecondTitle = R.id.tvSecondTitle;
        public static final int tvServicePrompt = R.id.tvServicePrompt;
        public static final int tvSkip = R.id.tvSkip;
        public static final int tvTitle = R.id.tvTitle;
        public static final int vUnable = R.id.vUnable;
        public static final int viewContent = R.id.viewContent;
    }

    /**
     * Five layout ids, each the R.layout value of the same name, so renaming a layout file means
     * renaming its field here as well.
     */
    public static final class LayoutRes {
        private LayoutRes() {
        }

        public static final int item_choice_assets = R.layout.item_choice_assets;
        public static final int pop_pwd_free_recommend = R.layout.pop_pwd_free_recommend;
        public static final int pop_pwd_verify = R.layout.pop_pwd_verify;
        public static final int view_cash_desk_header = R.layout.view_cash_desk_header;
        public static final int view_other_pay_item = R.layout.view_other_pay_item;
    }
}
