/*
 * Binds the password-free payment content: an explanation text, an agreement CheckBox with its
 * text, and an open Button under a LinearLayout root. FragmentOpenFreePayBinding.bind builds this
 * binding from the include's root view. It can also bind any view inflated from the same layout on
 * its own.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;

/**
 * Binding of R.layout.include_open_free_pay_content: the password-free payment content: the explanation, the agreement box and the open button.
 */
public final class IncludeOpenFreePayContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final Button btnOpen;

  private IncludeOpenFreePayContentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvExplain, @NonNull CheckBox cbAgreement, @NonNull TextView tvAgreement, @NonNull Button btnOpen) {
    this.rootView = rootView;
    this.tvExplain = tvExplain;
    this.cbAgreement = cbAgreement;
    this.tvAgreement = tvAgreement;
    this.btnOpen = btnOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOpenFreePayContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tvExplain, cbAgreement, tvAgreement, then btnOpen, and id is reassigned before
    // each one. If tvAgreement is absent, the break reports tvAgreement, and btnOpen is never
    // checked.
    missingId: {
      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      // Through the fragment binding, rootView is the include's own root, so this cast works only
      // when the included layout's root is a LinearLayout.
      return new IncludeOpenFreePayContentBinding((LinearLayout) rootView, tvExplain, cbAgreement, tvAgreement, btnOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
