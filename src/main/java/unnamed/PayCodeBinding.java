/*
 * Binds an already inflated pay-code screen, given its root RelativeLayout, to typed fields for
 * its image views, layouts, bar and text views. bind walks the required child IDs from
 * BindingIds.MainIds in a fixed order. It builds the binding only when every lookup succeeds;
 * otherwise it throws with the resource name of the first ID not found. The class only binds, so
 * the caller inflates the layout and passes its root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PayCodeBinding implements ViewBinding {
    /**
     * The same object as rlRoot: both refer to the view handed to bind.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivBarcode;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivQrCode;
    @NonNull
    public final LinearLayout llMerchants;
    @NonNull
    public final LinearLayout llPayCode;
    @NonNull
    public final LinearLayout llPayType;
    @NonNull
    public final RelativeLayout rlBar;
    /**
     * Not looked up by ID; bind assigns the root itself here, so rlRoot and rootView always refer
     * to the same view.
     */
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final TextView tvFee;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvUsePrompt;

    /**
     * Stores the references as given; bind is the only caller in this class and has already
     * checked that each looked-up view is non-null.
     */
    private PayCodeBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivBarcode,
            @NonNull ImageView ivIcon,
            @NonNull ImageView ivLogo,
            @NonNull ImageView ivMore,
            @NonNull ImageView ivQrCode,
            @NonNull LinearLayout llMerchants,
            @NonNull LinearLayout llPayCode,
            @NonNull LinearLayout llPayType,
            @NonNull RelativeLayout rlBar,
            @NonNull RelativeLayout rlRoot,
            @NonNull TextView tvFee,
            @NonNull TextView tvMoney,
            @NonNull TextView tvNumber,
            @NonNull TextView tvUsePrompt) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivBarcode = ivBarcode;
        this.ivIcon = ivIcon;
        this.ivLogo = ivLogo;
        this.ivMore = ivMore;
        this.ivQrCode = ivQrCode;
        this.llMerchants = llMerchants;
        this.llPayCode = llPayCode;
        this.llPayType = llPayType;
        this.rlBar = rlBar;
        this.rlRoot = rlRoot;
        this.tvFee = tvFee;
        this.tvMoney = tvMoney;
        this.tvNumber = tvNumber;
        this.tvUsePrompt = tvUsePrompt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same view that rlRoot holds.
        return rootView;
    }

    /**
     * Looks up each required child of rootView through ViewBindings.findChildViewById and stops at
     * the first one that is absent.
     */
    @NonNull
    public static PayCodeBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress so the throw at the end can name it.
        int id;
        // Any break leaves the block and reaches the throw; only the return inside the block ends
        // the method normally.
        missingId: {
            // Lookups run in declaration order, so when several views are absent the error names
            // the earliest, for example ivBack ahead of tvUsePrompt.
            id = BindingIds.MainIds.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = BindingIds.MainIds.ivBarcode;
            ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
            if (ivBarcode == null) {
                break missingId;
            }

            id = BindingIds.MainIds.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = BindingIds.MainIds.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = BindingIds.MainIds.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = BindingIds.MainIds.ivQrCode;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = BindingIds.MainIds.llMerchants;
            LinearLayout llMerchants = ViewBindings.findChildViewById(rootView, id);
            if (llMerchants == null) {
                break missingId;
            }

            id = BindingIds.MainIds.llPayCode;
            LinearLayout llPayCode = ViewBindings.findChildViewById(rootView, id);
            if (llPayCode == null) {
                break missingId;
            }

            id = BindingIds.MainIds.llPayType;
            LinearLayout llPayType = ViewBindings.findChildViewById(rootView, id);
            if (llPayType == null) {
                break missingId;
            }

            id = BindingIds.MainIds.rlBar;
            RelativeLayout rlBar = ViewBindings.findChildViewById(rootView, id);
            if (rlBar == null) {
                break missingId;
            }

            // Cast without a check; a root that is not a RelativeLayout fails here with
            // ClassCastException, before the text-view lookups run, and id is left unchanged.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = BindingIds.MainIds.tvFee;
            TextView tvFee = ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }

            id = BindingIds.MainIds.tvMoney;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = BindingIds.MainIds.tvNumber;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = BindingIds.MainIds.tvUsePrompt;
            TextView tvUsePrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvUsePrompt == null) {
                break missingId;
            }

            // Reached only after all fourteen ID lookups have returned non-null views.
            return new PayCodeBinding((RelativeLayout) rootView, ivBack, ivBarcode, ivIcon, ivLogo, ivMore,
                    ivQrCode, llMerchants, llPayCode, llPayType, rlBar, rlRoot, tvFee, tvMoney, tvNumber,
                    tvUsePrompt);
        }
        // getResourceName puts the resource name of the missing ID in the message instead of the
        // raw integer; a missing tvFee, for example, leaves id at BindingIds.MainIds.tvFee.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
