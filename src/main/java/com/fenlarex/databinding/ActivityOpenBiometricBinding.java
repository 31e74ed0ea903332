/*
 * Binds the page's six required children: agreement text, back image, confirm text, privacy check
 * box, subtitle text and a toolbar held only as a plain View. bind is the sole factory, so the
 * layout must be inflated before it is called; it looks the ids up in alphabetical order and
 * throws on the first one absent. The fields are final and public, so callers read the views
 * directly and cannot replace them.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/**
 * Binding of R.layout.activity_open_biometric: the page that opens fingerprint payment or unlock
 * (toolbar with back button, subtitle, privacy consent with agreement link, confirm button).
 */
public final class ActivityOpenBiometricBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final CheckBox privacyCheckBox;

  @NonNull
  public final TextView subtitleText;

  /**
   * Typed as View, so code using it gets no toolbar-specific methods without its own cast.
   */
  @NonNull
  public final View toolbar;

  private ActivityOpenBiometricBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreementText, @NonNull ImageView backButton,
      @NonNull TextView confirmButton, @NonNull CheckBox privacyCheckBox,
      @NonNull TextView subtitleText, @NonNull View toolbar) {
    this.rootView = rootView;
    this.agreementText = agreementText;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.privacyCheckBox = privacyCheckBox;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenBiometricBinding bind(@NonNull View rootView) {
    int id;
    // If backButton and toolbar are both absent, only backButton is reported, because lookups stop
    // at the first null.
    missingId: {
      id = R.id.agreementText;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.privacyCheckBox;
      // The generic lookup casts to CheckBox at assignment; a view with this id of another type
      // throws ClassCastException instead of breaking out.
      CheckBox privacyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckBox == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityOpenBiometricBinding((LinearLayout) rootView, agreementText, backButton,
          confirmButton, privacyCheckBox, subtitleText, toolbar);
    }
    // Reached only by break, with id naming the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
