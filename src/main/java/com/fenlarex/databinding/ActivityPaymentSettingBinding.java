/*
 * Binds the payment setting screen, whose one required child is a pull-to-refresh RecyclerView.
 * Either inflate overload builds the tree from R.layout.activity_payment_setting and passes it to
 * bind, which returns the binding or throws when refreshRecyclerView is missing.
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
import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;

/**
 * Binding of R.layout.activity_payment_setting: the payment setting list.
 */
public final class ActivityPaymentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PtrRecyclerView refreshRecyclerView;

  private ActivityPaymentSettingBinding(@NonNull LinearLayout rootView, @NonNull PtrRecyclerView refreshRecyclerView) {
    this.rootView = rootView;
    this.refreshRecyclerView = refreshRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither attached nor given layout parameters from a container;
    // the caller adds it, for example via setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view with this id that is not a PtrRecyclerView throws ClassCastException here rather
      // than being reported as missing.
      id = R.id.refreshRecyclerView;
      PtrRecyclerView refreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecyclerView == null) {
        break missingId;
      }

      // Root cast to LinearLayout; a different top element fails here.
      return new ActivityPaymentSettingBinding((LinearLayout) rootView, refreshRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
