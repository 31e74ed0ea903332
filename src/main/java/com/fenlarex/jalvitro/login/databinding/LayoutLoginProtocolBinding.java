/*
 * Holds typed references to the protocol check box and text view of the login protocol layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind, which looks each view up once
 * so that callers read the public fields instead of searching the tree.
 */
package com.fenlarex.jalvitro.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;

/**
 * Binding of R.layout.layout_login_protocol.
 */
public final class LayoutLoginProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox protocolCheck;

  @NonNull
  public final TextView protocolText;

  /**
   * Private, so every instance comes from bind after both views were found non-null.
   */
  private LayoutLoginProtocolBinding(@NonNull LinearLayout rootView, @NonNull CheckBox protocolCheck, @NonNull TextView protocolText) {
    this.rootView = rootView;
    this.protocolCheck = protocolCheck;
    this.protocolText = protocolText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout's own root, which bind needs. A given
    // parent still shapes the root's layout parameters before the optional addView.
    View root = inflater.inflate(R.layout.layout_login_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginProtocolBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried in declaration order, and id is set before each lookup. On the first miss the
    // block is left with id on that view, so the message ends in, for example,
    // id/login_protocol_text.
    missingId: {
      id = R.id.login_protocol_check;
      CheckBox protocolCheck = ViewBindings.findChildViewById(rootView, id);
      if (protocolCheck == null) {
        break missingId;
      }

      id = R.id.login_protocol_text;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      return new LayoutLoginProtocolBinding((LinearLayout) rootView, protocolCheck, protocolText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
