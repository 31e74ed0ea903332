/*
 * Binds the content of a badge popup under a FrameLayout root: four images (a sunlight, two stars
 * and a cover) and five text views, including the action and close controls. bind looks them up by
 * id in field order and returns a binding only if all nine are found. There is no inflate method,
 * so the caller inflates the layout and passes its root.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;

/**
 * Binding of R.layout.fragment_home_popup_badge_window_for_enterprise.
 */
public final class FragmentHomePopupBadgeWindowForEnterpriseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSunlight;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView desc;

  /**
   * btnAction and ifvClose are TextViews, so the assignments in bind cast the found views to
   * TextView, and a view of another class there throws ClassCastException.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView ifvClose;

  /**
   * Private, so bind is the only way to make an instance, and every field is non-null once it is
   * built.
   */
  private FragmentHomePopupBadgeWindowForEnterpriseBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSunlight, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView coverImage, @NonNull TextView headline, @NonNull TextView content, @NonNull TextView desc, @NonNull TextView btnAction, @NonNull TextView ifvClose) {
    this.rootView = rootView;
    this.ivSunlight = ivSunlight;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.coverImage = coverImage;
    this.headline = headline;
    this.content = content;
    this.desc = desc;
    this.btnAction = btnAction;
    this.ifvClose = ifvClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePopupBadgeWindowForEnterpriseBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, a missing ivStar2 breaks out after ivSunlight
    // and ivStar1 were found, and the message then names id/ivStar2.
    int id;
    missingId: {
      id = R.id.ivSunlight;
      ImageView ivSunlight = ViewBindings.findChildViewById(rootView, id);
      if (ivSunlight == null) {
        break missingId;
      }

      id = R.id.ivStar1;
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.ivStar2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ifvClose;
      TextView ifvClose = ViewBindings.findChildViewById(rootView, id);
      if (ifvClose == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups returned null; the root must be a FrameLayout
      // for this cast.
      return new FragmentHomePopupBadgeWindowForEnterpriseBinding((FrameLayout) rootView, ivSunlight, ivStar1, ivStar2, coverImage, headline, content, desc, btnAction, ifvClose);
    }
    // getResourceName gives the package, type and entry of the failed id, so the message reads
    // like Missing required view with ID: <package>:id/desc when desc is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
