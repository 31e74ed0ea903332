/*
 * Wraps the fingerprint prompt dialog's inflated view. The caller inflates the layout and passes
 * its root to bind, which looks up eight required children in a fixed order and hands them with
 * the root to the constructor. The first child not found stops the lookup with a
 * NullPointerException naming that ID.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of R.layout.dialog_biometric_prompt: the fingerprint prompt dialog: title, icon, description, tip, cancel and the optional negative button.
 */
public final class DialogBiometricPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivFingerprint;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final TextView tvCancel;

  /**
   * negativeDivider and tvNegative go with the optional negative button, yet bind still needs both
   * present in the layout.
   */
  @NonNull
  public final View negativeDivider;

  @NonNull
  public final TextView tvNegative;

  /**
   * Private, so bind is the only way to get an instance, and every field is set to a found view.
   */
  private DialogBiometricPromptBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivFingerprint, @NonNull TextView tvDescription, @NonNull TextView tvTip, @NonNull View lineDivider, @NonNull TextView tvCancel, @NonNull View negativeDivider, @NonNull TextView tvNegative) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivFingerprint = ivFingerprint;
    this.tvDescription = tvDescription;
    this.tvTip = tvTip;
    this.lineDivider = lineDivider;
    this.tvCancel = tvCancel;
    this.negativeDivider = negativeDivider;
    this.tvNegative = tvNegative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBiometricPromptBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the first missing view and the
    // views after it are not searched.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivFingerprint;
      ImageView ivFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerprint == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.negativeDivider;
      View negativeDivider = ViewBindings.findChildViewById(rootView, id);
      if (negativeDivider == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException here.
      return new DialogBiometricPromptBinding((LinearLayout) rootView, tvTitle, ivFingerprint, tvDescription, tvTip, lineDivider, tvCancel, negativeDivider, tvNegative);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
