/*
 * Typed view binding for the pop_msg_verify layout: inflate creates the view tree, and bind
 * resolves its thirteen required children by ID into final fields. The root RelativeLayout is
 * exposed through getRoot. Lookups run in field order and stop at the first missing view, which is
 * reported by its resource name in a NullPointerException. Callers therefore get either a fully
 * populated binding or an exception, never a binding with null fields.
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
import com.fenlarex.jalvitro.gatui.views.input.GatNumberPinView;

public final class PopMsgVerifyBinding implements ViewBinding {
  /**
   * All fields are set once in the constructor and are non-null by the checks in bind.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final GatNumberPinView gnpMsg;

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
  public final TextView tvInvoicePrompt;

  @NonNull
  public final TextView tvLocalPrompt;

  @NonNull
  public final TextView tvMsgPrompt;

  @NonNull
  public final TextView tvRetryMsg;

  @NonNull
  public final TextView tvRetryVoiceMsg;

  @NonNull
  public final TextView tvServicePrompt;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private PopMsgVerifyBinding(@NonNull RelativeLayout rootLayout,
      @NonNull GatNumberPinView gnpMsg, @NonNull IconFontView iconClose,
      @NonNull LinearLayout llContent, @NonNull GatAnimationButton rbConfirm,
      @NonNull TextView tvBalance, @NonNull TextView tvFee, @NonNull TextView tvInvoicePrompt,
      @NonNull TextView tvLocalPrompt, @NonNull TextView tvMsgPrompt, @NonNull TextView tvRetryMsg,
      @NonNull TextView tvRetryVoiceMsg, @NonNull TextView tvServicePrompt,
      @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.gnpMsg = gnpMsg;
    this.iconClose = iconClose;
    this.llContent = llContent;
    this.rbConfirm = rbConfirm;
    this.tvBalance = tvBalance;
    this.tvFee = tvFee;
    this.tvInvoicePrompt = tvInvoicePrompt;
    this.tvLocalPrompt = tvLocalPrompt;
    this.tvMsgPrompt = tvMsgPrompt;
    this.tvRetryMsg = tvRetryMsg;
    this.tvRetryVoiceMsg = tvRetryVoiceMsg;
    this.tvServicePrompt = tvServicePrompt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PopMsgVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMsgVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is inflated detached, with
    // parent only supplying layout parameters, and is then added manually below.
    View root = inflater.inflate(R.layout.pop_msg_verify, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMsgVerifyBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names exactly the view
    // that was missing.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error path
    // below, giving one shared throw for all thirteen checks.
    missingId: {
      id = R.id.gnpMsg;
      GatNumberPinView gnpMsg = ViewBindings.findChildViewById(rootView, id);
      if (gnpMsg == null) {
        break missingId;
      }

      id = R.id.iconClose;
      IconFontView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rbConfirm;
      GatAnimationButton rbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rbConfirm == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvInvoicePrompt;
      TextView tvInvoicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoicePrompt == null) {
        break missingId;
      }

      id = R.id.tvLocalPrompt;
      TextView tvLocalPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalPrompt == null) {
        break missingId;
      }

      id = R.id.tvMsgPrompt;
      TextView tvMsgPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgPrompt == null) {
        break missingId;
      }

      id = R.id.tvRetryMsg;
      TextView tvRetryMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryMsg == null) {
        break missingId;
      }

      id = R.id.tvRetryVoiceMsg;
      TextView tvRetryVoiceMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryVoiceMsg == null) {
        break missingId;
      }

      id = R.id.tvServicePrompt;
      TextView tvServicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrompt == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's root element must be a RelativeLayout or
      // a ClassCastException is thrown here.
      return new PopMsgVerifyBinding((RelativeLayout) rootView, gnpMsg, iconClose, llContent,
          rbConfirm, tvBalance, tvFee, tvInvoicePrompt, tvLocalPrompt, tvMsgPrompt, tvRetryMsg,
          tvRetryVoiceMsg, tvServicePrompt, tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; for
    // example, when tvFee is absent, the message names the tvFee ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
