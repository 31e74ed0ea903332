/*
 * Gives typed access to the eleven views of the mine page; two of them are included layouts
 * wrapped in their own bindings. inflate inflates the layout without attaching it, adds it to the
 * parent only when asked, and then binds. bind looks up each child in alphabetical id order and
 * returns the binding only after every one is found. The root is kept as a plain View without a
 * cast, so any root type binds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.pull2refresh.header.GatClassicHeader;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding of R.layout.fragment_mines: header image, pull-to-refresh list under a collapsing user-info bar, top bar, first-load placeholder and the floating entry. Bound on the fragment's view, which BaseFragment wraps around the page layout, so the root is a plain View.
 */
public final class FragmentMinesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView btnAdvisory;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivNewFun;

  @NonNull
  public final LayoutMineToolbarBinding layoutToolbar;

  @NonNull
  public final LayoutMineUserInfoBinding layoutUserInfo;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GatClassicHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMinesBinding(@NonNull View rootView, @NonNull AppBarLayout appBarLayout, @NonNull TextView btnAdvisory, @NonNull FrameLayout flContent, @NonNull ImageView ivHeader, @NonNull ImageView ivNewFun, @NonNull LayoutMineToolbarBinding layoutToolbar, @NonNull LayoutMineUserInfoBinding layoutUserInfo, @NonNull ImageView loadingView, @NonNull RecyclerView recyclerView, @NonNull GatClassicHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAdvisory = btnAdvisory;
    this.flContent = flContent;
    this.ivHeader = ivHeader;
    this.ivNewFun = ivNewFun;
    this.layoutToolbar = layoutToolbar;
    this.layoutUserInfo = layoutUserInfo;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no layout params from one and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mines, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinesBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the first child not found,
    // and the exception below names that resource.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnAdvisory;
      TextView btnAdvisory = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvisory == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivNewFun;
      ImageView ivNewFun = ViewBindings.findChildViewById(rootView, id);
      if (ivNewFun == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      // The toolbar is an included layout, so it is found as a plain View and then wrapped by
      // LayoutMineToolbarBinding.bind.
      View layoutToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarView == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, before the later lookups, so its own bind
      // runs even if a later view turns out to be missing.
      LayoutMineToolbarBinding layoutToolbar = LayoutMineToolbarBinding.bind(layoutToolbarView);

      id = R.id.layoutUserInfo;
      // The user-info include is handled the same way and becomes a LayoutMineUserInfoBinding.
      View layoutUserInfoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfoView == null) {
        break missingId;
      }
      LayoutMineUserInfoBinding layoutUserInfo = LayoutMineUserInfoBinding.bind(layoutUserInfoView);

      id = R.id.loadingView;
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // refreshHeader is looked up from the root like the others, not from refreshLayout, so it
      // only has to be somewhere below the root.
      id = R.id.refreshHeader;
      GatClassicHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The (View) cast changes nothing; the root is stored as it was given.
      return new FragmentMinesBinding((View) rootView, appBarLayout, btnAdvisory, flContent, ivHeader, ivNewFun, layoutToolbar, layoutUserInfo, loadingView, recyclerView, refreshHeader, refreshLayout);
    }
    // getResourceName gives the full resource name of the missing id for the message. This line is
    // only reached through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
