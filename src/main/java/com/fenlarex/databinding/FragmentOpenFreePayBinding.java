/*
 * Wraps a password-free payment layout whose LinearLayout root holds one included block. bind
 * finds the include's root by id and passes it to IncludeOpenFreePayContentBinding.bind, so the
 * nested lookups run inside this one, and getRoot returns the outer root.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;

/**
 * Binding of R.layout.fragment_open_free_pay: the password-free payment page: its content block.
 */
public final class FragmentOpenFreePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeOpenFreePayContentBinding includeContent;

  private FragmentOpenFreePayBinding(@NonNull LinearLayout rootView, @NonNull IncludeOpenFreePayContentBinding includeContent) {
    this.rootView = rootView;
    this.includeContent = includeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenFreePayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeContent;
      View includeContentView = ViewBindings.findChildViewById(rootView, id);
      if (includeContentView == null) {
        break missingId;
      }
      // A view missing inside the include throws from the nested bind, and the message names that
      // inner id rather than includeContent.
      IncludeOpenFreePayContentBinding includeContent = IncludeOpenFreePayContentBinding.bind(includeContentView);

      return new FragmentOpenFreePayBinding((LinearLayout) rootView, includeContent);
    }
    // Only the break reaches this point, and id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
