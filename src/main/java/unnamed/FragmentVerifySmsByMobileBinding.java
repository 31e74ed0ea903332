/*
 * Holds typed references to the SMS-verify page's six views under its LinearLayout root. bind
 * looks them up one by one in declaration order and either returns a binding with all six set or
 * throws naming the first missing id. No inflate method exists here, so the caller inflates the
 * layout and passes its root view in.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.jalvitro.gatui.views.input.GatInputView;

/**
 * Binding of R.layout.fragment_verify_sms_by_mobile: the SMS verify page that shows the mobile: the mobile, the code, its send button, the hint, submit and the switch to another verify type.
 */
public final class FragmentVerifySmsByMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GatInputView inputMobile;

  @NonNull
  public final GatInputView inputCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView tvOtherVerifyType;

  private FragmentVerifySmsByMobileBinding(@NonNull LinearLayout rootView, @NonNull GatInputView inputMobile, @NonNull GatInputView inputCode, @NonNull TextView tvGetCode, @NonNull TextView tvAttention, @NonNull Button btnSubmit, @NonNull TextView tvOtherVerifyType) {
    this.rootView = rootView;
    this.inputMobile = inputMobile;
    this.inputCode = inputCode;
    this.tvGetCode = tvGetCode;
    this.tvAttention = tvAttention;
    this.btnSubmit = btnSubmit;
    this.tvOtherVerifyType = tvOtherVerifyType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout because the constructor call casts it; any other root type
   * fails with a ClassCastException, and only after all six lookups have succeeded.
   */
  @NonNull
  public static FragmentVerifySmsByMobileBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so breaking out on a null leaves id naming
    // that view, and the views after it are not looked up.
    missingId: {
      id = R.id.inputMobile;
      GatInputView inputMobile = ViewBindings.findChildViewById(rootView, id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.inputCode;
      GatInputView inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvAttention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tvOtherVerifyType;
      TextView tvOtherVerifyType = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherVerifyType == null) {
        break missingId;
      }

      return new FragmentVerifySmsByMobileBinding((LinearLayout) rootView, inputMobile, inputCode, tvGetCode, tvAttention, btnSubmit, tvOtherVerifyType);
    }
    // getResourceName turns the int id into its full resource name for the message, so a missing
    // tvGetCode is reported by a name ending in tvGetCode rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
