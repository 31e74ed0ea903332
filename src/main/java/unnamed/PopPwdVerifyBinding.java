/*
 * Binding for a RelativeLayout root with a GatInputView, an IconFontView, a LinearLayout, a
 * GatAnimationButton and seven TextViews. inflate builds the view tree from a CashDeskResources
 * layout and passes it to bind. bind finds all eleven children by ID before it constructs the
 * binding, so a returned binding has every field set; the first child that is missing instead
 * causes a NullPointerException that names its ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.jalvitro.gatui.views.IconFontView;
import com.fenlarex.jalvitro.gatui.views.button.GatAnimationButton;
import com.fenlarex.jalvitro.gatui.views.input.GatInputView;

public final class PopPwdVerifyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GatInputView givPwd;

  @NonNull
  public final IconFontView iconClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final GatAnimationButton rbConfirm;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvInvoicePrompt;

  @NonNull
  public final TextView tvLocalPrompt;

  @NonNull
  public final TextView tvServicePrompt;

  @NonNull
  public final TextView tvTitle;

  private PopPwdVerifyBinding(@NonNull RelativeLayout rootView, @NonNull GatInputView givPwd,
      @NonNull IconFontView iconClose, @NonNull LinearLayout llContent,
      @NonNull GatAnimationButton rbConfirm, @NonNull TextView tvBalance, @NonNull TextView tvFee,
      @NonNull TextView tvForgetPwd, @NonNull TextView tvInvoicePrompt,
      @NonNull TextView tvLocalPrompt, @NonNull TextView tvServicePrompt,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.givPwd = givPwd;
    this.iconClose = iconClose;
    this.llContent = llContent;
    this.rbConfirm = rbConfirm;
    this.tvBalance = tvBalance;
    this.tvFee = tvFee;
    this.tvForgetPwd = tvForgetPwd;
    this.tvInvoicePrompt = tvInvoicePrompt;
    this.tvLocalPrompt = tvLocalPrompt;
    this.tvServicePrompt = tvServicePrompt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller has to add the root to a hierarchy
   * itself.
   */
  @NonNull
  public static PopPwdVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, and the root is then added to parent by
   * hand when attachToParent is true; in that case parent must not be null, or addView throws.
   */
  @NonNull
  public static PopPwdVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(CashDeskResources.LayoutRes.pop_pwd_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPwdVerifyBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it holds the ID of the first view that was not
    // found.
    int id;
    // The lookups run in field order, and a break leaves this block at the first null, skipping
    // the remaining lookups and the constructor.
    missingId: {
      id = CashDeskResources.Id.givPwd;
      GatInputView givPwd = ViewBindings.findChildViewById(rootView, id);
      if (givPwd == null) {
        break missingId;
      }

      id = CashDeskResources.Id.iconClose;
      IconFontView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = CashDeskResources.Id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = CashDeskResources.Id.rbConfirm;
      GatAnimationButton rbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rbConfirm == null) {
        break missingId;
      }

      id = CashDeskResources.Id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = CashDeskResources.Id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = CashDeskResources.Id.tvForgetPwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = CashDeskResources.Id.tvInvoicePrompt;
      TextView tvInvoicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoicePrompt == null) {
        break missingId;
      }

      id = CashDeskResources.Id.tvLocalPrompt;
      TextView tvLocalPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalPrompt == null) {
        break missingId;
      }

      id = CashDeskResources.Id.tvServicePrompt;
      TextView tvServicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrompt == null) {
        break missingId;
      }

      id = CashDeskResources.Id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; the cast throws for any other view type.
      return new PopPwdVerifyBinding((RelativeLayout) rootView, givPwd, iconClose, llContent,
          rbConfirm, tvBalance, tvFee, tvForgetPwd, tvInvoicePrompt, tvLocalPrompt, tvServicePrompt,
          tvTitle);
    }
    // getResourceName turns the numeric ID into a readable name for the message; it throws if the
    // ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
