/*
 * Binds the login screen's views: bind looks up two buttons, two input views and a voice-code text
 * view under a LinearLayout root and throws naming the first missing one. There is no inflate
 * method, so callers pass an already inflated root, which getRoot returns.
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

public final class LoginBinding implements ViewBinding{

  public final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  public final LinearLayout layout;

  @NonNull
  public final RoundButton acquireCodeButton;

  public final RoundButton loginButton;

  @NonNull
  public final GatInputView mobileInput;

  @NonNull
  public final GatInputView verificationCodeInput;

  public final TextView voiceVerifyCode;

  /**
   * Parameter order differs from field order: root, acquire-code button, login button, layout,
   * mobile input, code input, voice text.
   */
  private LoginBinding(@NonNull LinearLayout LinearLayout, @NonNull RoundButton roundButton, @NonNull RoundButton roundButton2, @NonNull LinearLayout linearLayout, @NonNull GatInputView mobileInput2, @NonNull GatInputView verificationCodeInput2, @NonNull TextView voiceVerifyCode2) {
    rootView = LinearLayout;
    acquireCodeButton = roundButton;
    loginButton = roundButton2;
    layout = linearLayout;
    mobileInput = mobileInput2;
    verificationCodeInput = verificationCodeInput2;
    voiceVerifyCode = voiceVerifyCode2;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first missing view's ID for the
    // message below.
    missingId: {
      id = LoginResourceIds.LoginIds.btn_acquire_verification_code;
      RoundButton acquireCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (acquireCodeButton == null) {
        break missingId;
      }

      id = LoginResourceIds.LoginIds.btn_login;
      RoundButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // This cast runs before the last three lookups, so a root that is not a LinearLayout throws
      // ClassCastException even when a later view is missing.
      LinearLayout layout = (LinearLayout) rootView;
      id = LoginResourceIds.LoginIds.tv_login_mobile;
      GatInputView mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = LoginResourceIds.LoginIds.tv_login_verification_code;
      GatInputView verificationCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeInput == null) {
        break missingId;
      }

      id = LoginResourceIds.LoginIds.voice_verify_code;
      TextView voiceVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (voiceVerifyCode == null) {
        break missingId;
      }

      return new LoginBinding((LinearLayout) rootView, acquireCodeButton, loginButton, layout,
          mobileInput, verificationCodeInput, voiceVerifyCode);
    }
    // Turns the failing ID into its resource name for the exception text.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
