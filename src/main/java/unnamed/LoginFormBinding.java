/*
 * View binding for a login form. bind looks up each required child of the given root by id, wraps
 * the nested policy-check view in its own binding, and returns an object holding typed references
 * to all of them. The lookup stops at the first id that is not found and reports that id's
 * resource name in a NullPointerException. The root must be a LinearLayout, because bind casts it.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.jalvitro.gatui.views.RoundButton;
import com.fenlarex.jalvitro.gatui.views.input.GatInputView;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RoundButton loginButton;

  @NonNull
  public final View divider;

  @NonNull
  public final LoginPolicyCheckBinding loginPolicyCheck;

  @NonNull
  public final TextView forgetPasswordText;

  @NonNull
  public final GatInputView loginAccountInput;

  @NonNull
  public final TextView mobileMethodText;

  @NonNull
  public final TextView workNoMethodText;

  @NonNull
  public final GatInputView loginPasswordInput;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private LoginFormBinding(@NonNull LinearLayout root, @NonNull RoundButton loginButton,
      @NonNull View divider, @NonNull LoginPolicyCheckBinding loginPolicyCheck,
      @NonNull TextView forgetPasswordText, @NonNull GatInputView loginAccountInput,
      @NonNull TextView mobileMethodText, @NonNull TextView workNoMethodText,
      @NonNull GatInputView loginPasswordInput) {
    this.root = root;
    this.loginButton = loginButton;
    this.divider = divider;
    this.loginPolicyCheck = loginPolicyCheck;
    this.forgetPasswordText = forgetPasswordText;
    this.loginAccountInput = loginAccountInput;
    this.mobileMethodText = mobileMethodText;
    this.workNoMethodText = workNoMethodText;
    this.loginPasswordInput = loginPasswordInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Labeled block: every failed lookup breaks out to the error path after it, and only a full
    // pass of eight lookups reaches the return.
    missingId: {
      id = LoginR.id.btnLogin;
      RoundButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = LoginR.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = LoginR.id.loginPolicyCheck;
      // The nested layout is found as a plain View first, then converted into its own binding.
      View loginPolicyCheck = ViewBindings.findChildViewById(rootView, id);
      if (loginPolicyCheck == null) {
        break missingId;
      }
      LoginPolicyCheckBinding binding_loginPolicyCheck = LoginPolicyCheckBinding.bind(loginPolicyCheck);

      id = LoginR.id.tvForgetPwd;
      TextView forgetPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordText == null) {
        break missingId;
      }

      id = LoginR.id.tvLoginAccount;
      GatInputView loginAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountInput == null) {
        break missingId;
      }

      id = LoginR.id.tvLoginMethodOfMobile;
      TextView mobileMethodText = ViewBindings.findChildViewById(rootView, id);
      if (mobileMethodText == null) {
        break missingId;
      }

      id = LoginR.id.tv_login_method_of_work_no;
      TextView workNoMethodText = ViewBindings.findChildViewById(rootView, id);
      if (workNoMethodText == null) {
        break missingId;
      }

      id = LoginR.id.tvLoginPassword;
      GatInputView loginPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordInput == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LoginFormBinding((LinearLayout) rootView, loginButton, divider,
          binding_loginPolicyCheck, forgetPasswordText, loginAccountInput, mobileMethodText,
          workNoMethodText, loginPasswordInput);
    }
    // getResourceName turns the numeric id into its resource name for the message; an id with no
    // resource makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
