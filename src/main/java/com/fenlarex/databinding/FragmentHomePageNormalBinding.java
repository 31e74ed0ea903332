/*
 * Binds the normal home page layout under a FrameLayout root: top background views, a refresh
 * header, an AppBarLayout with header, a search bar, an assistant area, message and recommendation
 * rows, and four included layouts that get their own bindings. inflate builds the view tree from
 * R.layout.fragment_home_page_normal and hands it to bind. bind looks up twenty-three views by id
 * in field order and stops at the first one absent. It passes each of the last four found views to
 * the matching binding's bind, so the result nests four child bindings.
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
import com.fenlarex.jalvitro.pull2refresh.header.GatClassicHeader;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/** Binding of R.layout.fragment_home_page_normal. */
public final class FragmentHomePageNormalBinding implements ViewBinding {
  /**
   * Kept as a FrameLayout because bind casts the root to that type, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any widget class under R.id.topColorView passes. The same holds for
   * topColorGradientView, headerContainer, bgTopWhite and viewSearchBg.
   */
  @NonNull
  public final View topColorView;

  @NonNull
  public final View topColorGradientView;

  @NonNull
  public final ImageView topImageView;

  @NonNull
  public final GatClassicHeader refreshHeader;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout appHeaderView;

  @NonNull
  public final View headerContainer;

  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final View bgTopWhite;

  @NonNull
  public final View viewSearchBg;

  @NonNull
  public final RelativeLayout rlAssistants;

  @NonNull
  public final ImageView ivAiBg;

  @NonNull
  public final ImageView ivAiFront;

  @NonNull
  public final RelativeLayout clAiArea;

  @NonNull
  public final ImageView ivAssistants;

  @NonNull
  public final ImageView ivFestival;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final LinearLayout llRecommend;

  /**
   * Holds the binding made from the view found under R.id.headerView, not a view; the three fields
   * after it hold bindings in the same way.
   */
  @NonNull
  public final LayoutHomeHeaderViewBinding headerView;

  @NonNull
  public final LayoutHomeHeaderWelfareItemBinding welfareView;

  @NonNull
  public final LayoutHomeAiTipsBinding viewTips;

  @NonNull
  public final LayoutHomeAiMessagesBinding aiMessages;

  /**
   * Private: instances come only from bind, which passes the views in field order after every
   * required check.
   */
  private FragmentHomePageNormalBinding(@NonNull FrameLayout rootView, @NonNull View topColorView, @NonNull View topColorGradientView, @NonNull ImageView topImageView, @NonNull GatClassicHeader refreshHeader, @NonNull AppBarLayout appBar, @NonNull LinearLayout appHeaderView, @NonNull View headerContainer, @NonNull LinearLayout searchView, @NonNull LinearLayout llSearch, @NonNull View bgTopWhite, @NonNull View viewSearchBg, @NonNull RelativeLayout rlAssistants, @NonNull ImageView ivAiBg, @NonNull ImageView ivAiFront, @NonNull RelativeLayout clAiArea, @NonNull ImageView ivAssistants, @NonNull ImageView ivFestival, @NonNull LinearLayout llMsg, @NonNull LinearLayout llRecommend, @NonNull LayoutHomeHeaderViewBinding headerView, @NonNull LayoutHomeHeaderWelfareItemBinding welfareView, @NonNull LayoutHomeAiTipsBinding viewTips, @NonNull LayoutHomeAiMessagesBinding aiMessages) {
    this.rootView = rootView;
    this.topColorView = topColorView;
    this.topColorGradientView = topColorGradientView;
    this.topImageView = topImageView;
    this.refreshHeader = refreshHeader;
    this.appBar = appBar;
    this.appHeaderView = appHeaderView;
    this.headerContainer = headerContainer;
    this.searchView = searchView;
    this.llSearch = llSearch;
    this.bgTopWhite = bgTopWhite;
    this.viewSearchBg = viewSearchBg;
    this.rlAssistants = rlAssistants;
    this.ivAiBg = ivAiBg;
    this.ivAiFront = ivAiFront;
    this.clAiArea = clAiArea;
    this.ivAssistants = ivAssistants;
    this.ivFestival = ivFestival;
    this.llMsg = llMsg;
    this.llRecommend = llRecommend;
    this.headerView = headerView;
    this.welfareView = welfareView;
    this.viewTips = viewTips;
    this.aiMessages = aiMessages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root to parent after inflation, so it needs a non-null parent;
   * otherwise the parent only supplies layout parameters.
   */
  @NonNull
  public static FragmentHomePageNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_page_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePageNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labelled block is left at the first null result with id still set, and the later
      // lookups are skipped. For example, if only llMsg is absent, seventeen views are found first
      // and the message names llMsg.
      id = R.id.topColorView;
      View topColorView = ViewBindings.findChildViewById(rootView, id);
      if (topColorView == null) {
        break missingId;
      }

      id = R.id.topColorGradientView;
      View topColorGradientView = ViewBindings.findChildViewById(rootView, id);
      if (topColorGradientView == null) {
        break missingId;
      }

      id = R.id.topImageView;
      ImageView topImageView = ViewBindings.findChildViewById(rootView, id);
      if (topImageView == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      // The assignment casts to GatClassicHeader, so a view of another class under
      // R.id.refreshHeader fails with ClassCastException here rather than at the null check.
      GatClassicHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appHeaderView;
      LinearLayout appHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (appHeaderView == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      View headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.searchView;
      LinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.bgTopWhite;
      View bgTopWhite = ViewBindings.findChildViewById(rootView, id);
      if (bgTopWhite == null) {
        break missingId;
      }

      id = R.id.viewSearchBg;
      View viewSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBg == null) {
        break missingId;
      }

      id = R.id.rlAssistants;
      RelativeLayout rlAssistants = ViewBindings.findChildViewById(rootView, id);
      if (rlAssistants == null) {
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

      id = R.id.clAiArea;
      RelativeLayout clAiArea = ViewBindings.findChildViewById(rootView, id);
      if (clAiArea == null) {
        break missingId;
      }

      id = R.id.ivAssistants;
      ImageView ivAssistants = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistants == null) {
        break missingId;
      }

      id = R.id.ivFestival;
      ImageView ivFestival = ViewBindings.findChildViewById(rootView, id);
      if (ivFestival == null) {
        break missingId;
      }

      id = R.id.llMsg;
      LinearLayout llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.llRecommend;
      LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      // For an included layout, the found view is kept as a plain View and checked for null before
      // it is handed to the child binding. A missing include is therefore reported here with its
      // own id, and the child bind is never called.
      id = R.id.headerView;
      View headerViewView = ViewBindings.findChildViewById(rootView, id);
      if (headerViewView == null) {
        break missingId;
      }
      // Runs before the welfare, tips and messages lookups, so an exception thrown by this child
      // bind stops the binding before those are searched.
      LayoutHomeHeaderViewBinding headerView = LayoutHomeHeaderViewBinding.bind(headerViewView);

      id = R.id.welfareView;
      View welfareViewView = ViewBindings.findChildViewById(rootView, id);
      if (welfareViewView == null) {
        break missingId;
      }
      LayoutHomeHeaderWelfareItemBinding welfareView = LayoutHomeHeaderWelfareItemBinding.bind(welfareViewView);

      id = R.id.viewTips;
      View viewTipsView = ViewBindings.findChildViewById(rootView, id);
      if (viewTipsView == null) {
        break missingId;
      }
      LayoutHomeAiTipsBinding viewTips = LayoutHomeAiTipsBinding.bind(viewTipsView);

      id = R.id.aiMessages;
      View aiMessagesView = ViewBindings.findChildViewById(rootView, id);
      if (aiMessagesView == null) {
        break missingId;
      }
      // Last step of the chain; after it, every local holds a non-null view or binding.
      LayoutHomeAiMessagesBinding aiMessages = LayoutHomeAiMessagesBinding.bind(aiMessagesView);

      // Reached only when all twenty-three lookups succeed. The root cast expects a FrameLayout
      // and throws ClassCastException for any other root type.
      return new FragmentHomePageNormalBinding((FrameLayout) rootView, topColorView, topColorGradientView, topImageView, refreshHeader, appBar, appHeaderView, headerContainer, searchView, llSearch, bgTopWhite, viewSearchBg, rlAssistants, ivAiBg, ivAiFront, clAiArea, ivAssistants, ivFestival, llMsg, llRecommend, headerView, welfareView, viewTips, aiMessages);
    }
    // The message is built from the id of the failed lookup; for example, a missing appBar gives a
    // name ending in id/appBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
