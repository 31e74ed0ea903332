/*
 * View binding for the password-payment layout. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent only when asked, and pass the root to bind. bind looks up
 * eleven child views by ID in a fixed order inside a labeled block. If a lookup returns null, the
 * code breaks out and throws a NullPointerException naming that resource, so a successfully built
 * binding has every field non-null. The root itself must be a RelativeLayout.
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

/**
 * Instances are made only by bind, so each field refers to a view found in the inflated layout.
 */
public final class NewPwdPayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View bottomView;

  @NonNull
  public final GatInputView passwordInput;

  @NonNull
  public final IconFontView closeIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final GatAnimationButton confirmButton;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView forgetPwdText;

  @NonNull
  public final TextView localPromptText;

  @NonNull
  public final TextView servicePromptText;

  @NonNull
  public final TextView titleText;

  /**
   * Called only after all eleven lookups in bind have succeeded.
   */
  private NewPwdPayBinding(@NonNull RelativeLayout root, @NonNull View bottomView,
      @NonNull GatInputView passwordInput, @NonNull IconFontView closeIcon,
      @NonNull LinearLayout contentLayout, @NonNull GatAnimationButton confirmButton,
      @NonNull TextView balanceText, @NonNull TextView feeText, @NonNull TextView forgetPwdText,
      @NonNull TextView localPromptText, @NonNull TextView servicePromptText,
      @NonNull TextView titleText) {
    this.root = root;
    this.bottomView = bottomView;
    this.passwordInput = passwordInput;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.confirmButton = confirmButton;
    this.balanceText = balanceText;
    this.feeText = feeText;
    this.forgetPwdText = forgetPwdText;
    this.localPromptText = localPromptText;
    this.servicePromptText = servicePromptText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NewPwdPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPwdPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create layout params for that parent without
    // attaching, and the view is attached explicitly below.
    View root = inflater.inflate(R.layout.layout_fragment_new_pwd_pay, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPwdPayBinding bind(@NonNull View rootView) {
    // id always holds the ID last looked up, so after a break it names the view that was missing.
    int id;
    // Each break jumps past the return to the throw below, so the constructor never receives a
    // null view.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.givPwd;
      GatInputView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.iconClose;
      IconFontView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rbConfirm;
      GatAnimationButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.tvForgetPwd;
      TextView forgetPwdText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdText == null) {
        break missingId;
      }

      id = R.id.tvLocalPrompt;
      TextView localPromptText = ViewBindings.findChildViewById(rootView, id);
      if (localPromptText == null) {
        break missingId;
      }

      id = R.id.tvServicePrompt;
      TextView servicePromptText = ViewBindings.findChildViewById(rootView, id);
      if (servicePromptText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root view of any other type throws ClassCastException here instead of the missing-view
      // error.
      return new NewPwdPayBinding((RelativeLayout) rootView, bottomView, passwordInput, closeIcon,
          contentLayout, confirmButton, balanceText, feeText, forgetPwdText, localPromptText,
          servicePromptText, titleText);
    }
    // getResourceName gives a name of the form package:id/tvFee, which identifies the missing view
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
