/*
 * Holds typed references to the four views of the web page layout, found once under a LinearLayout
 * root. inflate creates the layout and then calls bind. bind looks each id up in a fixed order and
 * returns the binding only when all four exist; otherwise it throws, naming the first one absent.
 */
package com.fenlarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.common.web.ui.WebHeaderView;
import com.fenlarex.jalvitro.gatui.views.IconFontView;
import com.fenlarex.jalvitro.jsbridge.BridgeWebView;

/**
 * Binding of R.layout.fragment_web: the web header above the WebView, its progress bar and the
 * refresh button.
 */
public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final IconFontView refreshIcon;

  @NonNull
  public final WebHeaderView webHeader;

  @NonNull
  public final BridgeWebView webView;

  private FragmentWebBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingBar,
      @NonNull IconFontView refreshIcon, @NonNull WebHeaderView webHeader,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.refreshIcon = refreshIcon;
    this.webHeader = webHeader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToParent false lets the inflater build the root's layout params
    // from the parent. The call still returns this layout's own root rather than the parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflation, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id on the view that was
    // missing. With no refreshIcon the block stops there and the message names refreshIcon, even
    // if webHeader is also absent.
    missingId: {
      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.refreshIcon;
      IconFontView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.webHeader;
      WebHeaderView webHeader = ViewBindings.findChildViewById(rootView, id);
      if (webHeader == null) {
        break missingId;
      }

      id = R.id.webView;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentWebBinding((LinearLayout) rootView, loadingBar, refreshIcon, webHeader,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
