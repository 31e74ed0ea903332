/*
 * Binds a home layout under a FrameLayout root: nested containers, plus an entry made of three
 * images, a tip text and a close image. inflate builds the view tree from
 * R.layout.fragment_home_give_app and passes it to bind. bind looks up ten required children by id
 * in field order, then one optional loading view. Each required lookup is checked for null and
 * stops the binding at the first one absent. loadingView is stored whatever its lookup returns, so
 * it is the only field callers must check for null.
 */
package com.fenlarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/** Binding of R.layout.fragment_home_give_app. */
public final class FragmentHomeGiveAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout homeRoot;

  @NonNull
  public final RelativeLayout homeContent;

  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final RelativeLayout rlAiParent;

  @NonNull
  public final LinearLayout llAiEntry;

  @NonNull
  public final ImageView ivAiBg;

  @NonNull
  public final ImageView ivAiFront;

  @NonNull
  public final ImageView ivAiRobot;

  @NonNull
  public final TextView tvAiTips;

  @NonNull
  public final ImageView ivAiClose;

  /**
   * May be null: the layout can leave out a view with R.id.loadingView and binding still succeeds.
   */
  @Nullable
  public final View loadingView;

  private FragmentHomeGiveAppBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout homeRoot, @NonNull RelativeLayout homeContent, @NonNull FrameLayout homeContainer, @NonNull RelativeLayout rlAiParent, @NonNull LinearLayout llAiEntry, @NonNull ImageView ivAiBg, @NonNull ImageView ivAiFront, @NonNull ImageView ivAiRobot, @NonNull TextView tvAiTips, @NonNull ImageView ivAiClose, @Nullable View loadingView) {
    this.rootView = rootView;
    this.homeRoot = homeRoot;
    this.homeContent = homeContent;
    this.homeContainer = homeContainer;
    this.rlAiParent = rlAiParent;
    this.llAiEntry = llAiEntry;
    this.ivAiBg = ivAiBg;
    this.ivAiFront = ivAiFront;
    this.ivAiRobot = ivAiRobot;
    this.tvAiTips = tvAiTips;
    this.ivAiClose = ivAiClose;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeGiveAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added to parent after inflation, so parent must then be
   * non-null. With false, parent only supplies layout parameters and the root stays detached.
   */
  @NonNull
  public static FragmentHomeGiveAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_give_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeGiveAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup starts at rootView, so each id is searched through the tree below the root,
      // whichever container holds the view.
      id = R.id.homeRoot;
      RelativeLayout homeRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeRoot == null) {
        break missingId;
      }

      id = R.id.homeContent;
      RelativeLayout homeContent = ViewBindings.findChildViewById(rootView, id);
      if (homeContent == null) {
        break missingId;
      }

      id = R.id.homeContainer;
      FrameLayout homeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      id = R.id.rlAiParent;
      RelativeLayout rlAiParent = ViewBindings.findChildViewById(rootView, id);
      if (rlAiParent == null) {
        break missingId;
      }

      id = R.id.llAiEntry;
      LinearLayout llAiEntry = ViewBindings.findChildViewById(rootView, id);
      if (llAiEntry == null) {
        break missingId;
      }

      id = R.id.ivAiBg;
      ImageView ivAiBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAiBg == null) {
        break missingId;
      }

      id = R.id.ivAiFront;
      ImageView ivAiFront = ViewBindings.findChildViewById(rootView, id);
      if (ivAiFront == null) {
        break missingId;
      }

      id = R.id.ivAiRobot;
      ImageView ivAiRobot = ViewBindings.findChildViewById(rootView, id);
      if (ivAiRobot == null) {
        break missingId;
      }

      id = R.id.tvAiTips;
      TextView tvAiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTips == null) {
        break missingId;
      }

      id = R.id.ivAiClose;
      ImageView ivAiClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAiClose == null) {
        break missingId;
      }

      // No null check follows, unlike the ten lookups above, so a missing loading view gives a
      // binding with loadingView null instead of an exception.
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);

      return new FragmentHomeGiveAppBinding((FrameLayout) rootView, homeRoot, homeContent, homeContainer, rlAiParent, llAiEntry, ivAiBg, ivAiFront, ivAiRobot, tvAiTips, ivAiClose, loadingView);
    }
    // Reached only by a break, with id left at the first required view that was absent; the
    // resource name of that id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
