/*
 * Gives the landline edit screen typed access to its input view and save button. Both inflate
 * overloads inflate the layout and hand the root to bind, which looks up each required child by id
 * and either builds the binding or throws naming the first id it could not find.
 */
package com.fenlarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.RoundButton;
import com.fenlarex.jalvitro.gatui.views.input.GatInputView;

/**
 * Binding of R.layout.activity_edit_land_line: the landline input and its save button.
 */
public final class ActivityEditLandLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GatInputView inputView;

  @NonNull
  public final RoundButton btnSave;

  private ActivityEditLandLineBinding(@NonNull LinearLayout rootView, @NonNull GatInputView inputView, @NonNull RoundButton btnSave) {
    this.rootView = rootView;
    this.inputView = inputView;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditLandLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditLandLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false so the parent only supplies layout parameters; attaching is
    // done below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_edit_land_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditLandLineBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that after a break it still names the missing view: if
    // inputView is found but btnSave is not, the message names btnSave.
    missingId: {
      id = R.id.inputView;
      GatInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.btnSave;
      RoundButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      return new ActivityEditLandLineBinding((LinearLayout) rootView, inputView, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
