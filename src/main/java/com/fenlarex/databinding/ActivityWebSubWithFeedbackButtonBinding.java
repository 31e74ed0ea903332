/*
 * Binds a web page shell under a LinearLayout root: a close area, a close icon, a feedback button
 * and a content frame. bind finds the four children by id, stops at the first one that is absent,
 * and keeps the four in final fields.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/**
 * Binding of R.layout.activity_web_sub_with_feedback_button: close area on top, web content, and
 * the feedback button below it.
 */
public final class ActivityWebSubWithFeedbackButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout closeArea;

  /**
   * Looked up as a TextView, so a view of another class under R.id.closeIcon fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final TextView closeIcon;

  @NonNull
  public final TextView feedbackButton;

  @NonNull
  public final FrameLayout flContent;

  private ActivityWebSubWithFeedbackButtonBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout closeArea, @NonNull TextView closeIcon,
      @NonNull TextView feedbackButton, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.closeArea = closeArea;
    this.closeIcon = closeIcon;
    this.feedbackButton = feedbackButton;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebSubWithFeedbackButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order: closeArea, closeIcon, feedbackButton, flContent. If closeArea
      // and flContent are both absent, only closeArea is named, because the block is left at the
      // first null.
      id = R.id.closeArea;
      FrameLayout closeArea = ViewBindings.findChildViewById(rootView, id);
      if (closeArea == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      TextView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.feedbackButton;
      TextView feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      return new ActivityWebSubWithFeedbackButtonBinding((LinearLayout) rootView, closeArea,
          closeIcon, feedbackButton, flContent);
    }
    // A missing view ends in this exception instead of a null field, so no instance is ever built
    // with a required view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
