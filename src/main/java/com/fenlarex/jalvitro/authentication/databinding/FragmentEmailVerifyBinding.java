/*
 * Holds the e-mail verify page's views as typed fields, found once under the layout's root. bind
 * searches the root for six required views in a fixed order. The first one that is missing ends
 * the search and is named in a NullPointerException, so every field of a built binding is
 * non-null. The root itself must be a LinearLayout, because bind casts it before building the
 * binding.
 */
package com.fenlarex.jalvitro.authentication.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.input.GatInputView;

/**
 * Binding of R.layout.fragment_email_verify: the e-mail verify page: the address (name, @suffix picker), the code with its send button, submit and the switch to another verify type.
 */
public final class FragmentEmailVerifyBinding implements ViewBinding {
  /**
   * Kept as a LinearLayout so getRoot returns it already typed and the caller needs no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView mailSuffix;

  @NonNull
  public final ImageView triangle;

  @NonNull
  public final GatInputView emailCodeContentInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView v2;

  private FragmentEmailVerifyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutContainer, @NonNull TextView mailSuffix, @NonNull ImageView triangle, @NonNull GatInputView emailCodeContentInput, @NonNull Button submitButton, @NonNull TextView v2) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.mailSuffix = mailSuffix;
    this.triangle = triangle;
    this.emailCodeContentInput = emailCodeContentInput;
    this.submitButton = submitButton;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailVerifyBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, each null result breaks out with id still set to the id just tried,
    // which skips the later lookups and the constructor.
    missingId: {
      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.mailSuffix;
      TextView mailSuffix = ViewBindings.findChildViewById(rootView, id);
      if (mailSuffix == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      id = R.id.emailCodeContentInput;
      GatInputView emailCodeContentInput = ViewBindings.findChildViewById(rootView, id);
      if (emailCodeContentInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.v2;
      TextView v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // All six views were found here; a root that is not a LinearLayout fails at this point with
      // a ClassCastException instead of the missing-id error.
      return new FragmentEmailVerifyBinding((LinearLayout) rootView, layoutContainer, mailSuffix, triangle, emailCodeContentInput, submitButton, v2);
    }
    // Reached only on a break, so the message carries the resource name of the first id not found;
    // for example, it names mailSuffix when layoutContainer exists but mailSuffix does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
