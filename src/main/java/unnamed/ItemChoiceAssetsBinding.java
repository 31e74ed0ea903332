/*
 * Binds the item layout for one asset choice to typed fields: inflate creates the view tree from
 * item_choice_assets, and bind resolves twelve required child views plus the root. Lookups run in
 * a fixed order, and the first one that returns null aborts binding with a NullPointerException
 * naming that id, so no partly filled binding is ever built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.jalvitro.cashdesk.expandable.ExpandableLinearLayout;
import com.fenlarex.jalvitro.gatui.views.IconFontView;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

/**
 * Fields are final and set only by the private constructor, which bind alone calls after every
 * lookup succeeded, so every field is non-null once an instance exists.
 */
public final class ItemChoiceAssetsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ExpandableLinearLayout expandableLayout;

  @NonNull
  public final QMUIFloatLayout tagsLayout;

  @NonNull
  public final IconFontView selectIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout assetLayout;

  @NonNull
  public final LinearLayout lineLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout otherPayLayout;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView notMoneyText;

  /**
   * Typed as plain View, so any view class under vUnable satisfies the lookup.
   */
  @NonNull
  public final View unableView;

  private ItemChoiceAssetsBinding(@NonNull RelativeLayout root,
      @NonNull ExpandableLinearLayout expandableLayout, @NonNull QMUIFloatLayout tagsLayout,
      @NonNull IconFontView selectIcon, @NonNull ImageView icon, @NonNull LinearLayout assetLayout,
      @NonNull LinearLayout lineLayout, @NonNull LinearLayout nameLayout,
      @NonNull LinearLayout otherPayLayout, @NonNull TextView balanceText,
      @NonNull TextView nameText, @NonNull TextView notMoneyText, @NonNull View unableView) {
    this.root = root;
    this.expandableLayout = expandableLayout;
    this.tagsLayout = tagsLayout;
    this.selectIcon = selectIcon;
    this.icon = icon;
    this.assetLayout = assetLayout;
    this.lineLayout = lineLayout;
    this.nameLayout = nameLayout;
    this.otherPayLayout = otherPayLayout;
    this.balanceText = balanceText;
    this.nameText = nameText;
    this.notMoneyText = notMoneyText;
    this.unableView = unableView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChoiceAssetsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the item root itself; attaching is done
    // separately below, which then requires parent to be non-null.
    View root = inflater.inflate(CashDeskResources.LayoutRes.item_choice_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceAssetsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup; on a break it still holds the id that failed, which
    // getResourceName turns into the reported name.
    missingId: {
      id = CashDeskResources.Id.ellOtherPayList;
      // The view's class is inferred from the variable, so a view of another class under this id
      // throws ClassCastException here rather than taking the missing-id path.
      ExpandableLinearLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = CashDeskResources.Id.galTags;
      // Each later lookup repeats this pattern; reordering them changes which id is reported when
      // several views are missing.
      QMUIFloatLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = CashDeskResources.Id.ifvSelect;
      IconFontView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = CashDeskResources.Id.ivIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = CashDeskResources.Id.llAsset;
      LinearLayout assetLayout = ViewBindings.findChildViewById(rootView, id);
      if (assetLayout == null) {
        break missingId;
      }

      id = CashDeskResources.Id.llLine;
      LinearLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = CashDeskResources.Id.llName;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      // llOtherPayList is a separate id from ellOtherPayList above, and both must be present.
      id = CashDeskResources.Id.llOtherPayList;
      LinearLayout otherPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherPayLayout == null) {
        break missingId;
      }

      id = CashDeskResources.Id.tvBalance;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = CashDeskResources.Id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = CashDeskResources.Id.tvNotMoney;
      TextView notMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (notMoneyText == null) {
        break missingId;
      }

      id = CashDeskResources.Id.vUnable;
      View unableView = ViewBindings.findChildViewById(rootView, id);
      if (unableView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout fails with
      // ClassCastException after all twelve children were found.
      return new ItemChoiceAssetsBinding((RelativeLayout) rootView, expandableLayout, tagsLayout,
          selectIcon, icon, assetLayout, lineLayout, nameLayout, otherPayLayout, balanceText,
          nameText, notMoneyText, unableView);
    }
    // getResourceName can itself throw if the id has no resource entry, replacing this exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
