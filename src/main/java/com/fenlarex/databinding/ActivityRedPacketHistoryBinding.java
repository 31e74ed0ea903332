/*
 * Binds the red packet history screen's TabLayout and ViewPager from
 * R.layout.activity_red_packet_history. inflate creates the tree, attaches it to a parent only on
 * request, and calls bind, which finds tlTab then viewPager and throws if either is missing.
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
import androidx.viewpager.widget.ViewPager;
import com.fenlarex.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of R.layout.activity_red_packet_history.
 */
public final class ActivityRedPacketHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only bound here; linking the tabs to the pager, for example with setupWithViewPager, is not
   * done by this class.
   */
  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final ViewPager viewPager;

  private ActivityRedPacketHistoryBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tlTab, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tlTab = tlTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPacketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPacketHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A null parent is allowed when attachToParent is false; with it true, parent.addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_red_packet_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tlTab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Built only after both lookups returned views; the root must be a LinearLayout for the cast
      // to succeed.
      return new ActivityRedPacketHistoryBinding((LinearLayout) rootView, tlTab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
