/*
 * Holds typed references to the web sub-page layout's root and its two required child views. The
 * views are looked up once by bind, which either finds both or throws naming the first absent ID.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/**
 * Binding of R.layout.acitivity_web_sub: a transparent dismiss area above the web content.
 */
public final class AcitivityWebSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final View topDismissArea;

  private AcitivityWebSubBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull View topDismissArea) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.topDismissArea = topDismissArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivityWebSubBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the ID just tried, so the
    // throw below names that view. For example, if flContent is found but topDismissArea is
    // absent, the message names topDismissArea.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.topDismissArea;
      View topDismissArea = ViewBindings.findChildViewById(rootView, id);
      if (topDismissArea == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here.
      return new AcitivityWebSubBinding((LinearLayout) rootView, flContent, topDismissArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
