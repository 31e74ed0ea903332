/*
 * Binds the contacts home layout's views by id. bind looks up the content panel, the letter index
 * bar and the prompt text in that order, and returns a binding only when all three are found. The
 * first missing view stops the lookup, and its resource name goes into the exception.
 */
package com.fenlarex.jalvitro.contacts.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.contacts.ui.widget.SlideView;

/**
 * Binding of R.layout.activity_contacts_home: the content panel, the letter index bar on the right
 * and the big letter prompt shown while the index is touched.
 */
public final class ActivityContactsHomeBinding implements ViewBinding {
  /**
   * The layout root, which bind casts to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentPanel;

  @NonNull
  public final SlideView slideView;

  @NonNull
  public final TextView tvPrompt;

  private ActivityContactsHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentPanel, @NonNull SlideView slideView, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.slideView = slideView;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsHomeBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: each break skips the return and goes to the throw below, with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.content_panel;
      // findChildViewById searches the children of rootView for this id.
      FrameLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.slide_view;
      SlideView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityContactsHomeBinding((RelativeLayout) rootView, contentPanel, slideView,
          tvPrompt);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
