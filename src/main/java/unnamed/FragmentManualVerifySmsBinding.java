/*
 * Gives typed access to the five views of the SMS verify page. bind looks them up in this order:
 * sent tips, code field, get-code button, attention text and the other-verify-type link. It builds
 * the binding only when all five are found, and the first one absent ends the search with a
 * NullPointerException naming its resource. There is no inflate here, so callers bind a root they
 * have already inflated.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of R.layout.fragment_manual_verify_sms: the SMS verify page: where the code went, the code, its send button, the hint and the switch to another verify type.
 */
public final class FragmentManualVerifySmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSendTips;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvOtherVerifyType;

  private FragmentManualVerifySmsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSendTips, @NonNull EditText etCode, @NonNull TextView tvGetCode, @NonNull TextView tvAttention, @NonNull TextView tvOtherVerifyType) {
    this.rootView = rootView;
    this.tvSendTips = tvSendTips;
    this.etCode = etCode;
    this.tvGetCode = tvGetCode;
    this.tvAttention = tvAttention;
    this.tvOtherVerifyType = tvOtherVerifyType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualVerifySmsBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor and falls through to the error below, with id still set to the
    // view that was not found. For example, a layout without etCode fails on that id even though
    // tvSendTips was found.
    missingId: {
      id = R.id.tvSendTips;
      TextView tvSendTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTips == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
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

      id = R.id.tvOtherVerifyType;
      TextView tvOtherVerifyType = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherVerifyType == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new FragmentManualVerifySmsBinding((LinearLayout) rootView, tvSendTips, etCode, tvGetCode, tvAttention, tvOtherVerifyType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
