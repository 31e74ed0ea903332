/*
 * Holds the guide page's views as typed fields, found once under a given root. The only way to
 * build it is bind, which looks up each required view by id in a fixed order. The first view that
 * is missing ends the lookup with a NullPointerException naming that id, so a built binding never
 * has a null field. The root is kept as given, without a cast, so any view type that holds the
 * layout works.
 */
package com.fenlarex.jalvitro.assistant.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.EmptyLayout;

/**
 * Binding of R.layout.activity_ai_guide: the style cards, the enter button and the status view for errors.
 * Bound from the activity's content root, so the root is any view that holds the layout.
 */
public final class ActivityAiGuideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout btnEnter;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final LinearLayout llStyleContainer;

  @NonNull
  public final EmptyLayout statusView;

  @NonNull
  public final TextView tvEnter;

  private ActivityAiGuideBinding(@NonNull View rootView, @NonNull FrameLayout btnEnter, @NonNull ImageView ivEnter, @NonNull LinearLayout llStyleContainer, @NonNull EmptyLayout statusView, @NonNull TextView tvEnter) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.ivEnter = ivEnter;
    this.llStyleContainer = llStyleContainer;
    this.statusView = statusView;
    this.tvEnter = tvEnter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiGuideBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first missing view;
    // for example, with btnEnter and ivEnter found but llStyleContainer absent, the error names
    // llStyleContainer.
    int id;
    missingId: {
      id = R.id.btnEnter;
      FrameLayout btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.ivEnter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.llStyleContainer;
      LinearLayout llStyleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStyleContainer == null) {
        break missingId;
      }

      id = R.id.statusView;
      EmptyLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvEnter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      return new ActivityAiGuideBinding(rootView, btnEnter, ivEnter, llStyleContainer, statusView, tvEnter);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry)
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
