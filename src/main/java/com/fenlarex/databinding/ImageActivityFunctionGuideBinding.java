/*
 * Binds the four views of the function-guide screen under a RelativeLayout root: two text buttons,
 * a GatTabHost indicator and a ViewPager. bind checks them in the order enterButton, indicator,
 * skipButton, viewPager and reports only the first one that is missing.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.tab.GatTabHost;

/**
 * Binding of R.layout.image_activity_function_guide: the guide pictures in a pager, its indicator, skip and enter buttons.
 */
public final class ImageActivityFunctionGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView enterButton;

  @NonNull
  public final GatTabHost indicator;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final ViewPager viewPager;

  private ImageActivityFunctionGuideBinding(@NonNull RelativeLayout rootView, @NonNull TextView enterButton,
      @NonNull GatTabHost indicator, @NonNull TextView skipButton, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.enterButton = enterButton;
    this.indicator = indicator;
    this.skipButton = skipButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageActivityFunctionGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enterButton;
      // findChildViewById searches the root's children and not the root itself, so none of these
      // ids can be the root's own id.
      TextView enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      GatTabHost indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All four lookups succeeded here; the cast expects the layout's root to be a RelativeLayout
      // and throws ClassCastException otherwise.
      return new ImageActivityFunctionGuideBinding((RelativeLayout) rootView, enterButton, indicator, skipButton,
          viewPager);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so a
    // missing pager gives a name ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
