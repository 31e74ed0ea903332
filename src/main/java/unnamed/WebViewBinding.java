/*
 * View binding for a LinearLayout root that holds a FrameLayout contentView, a ProgressBar, an
 * IconFontView refreshPage, a BridgeWebView and a WebHeaderView. bind finds the five children by
 * id and passes them to the private constructor, and getRoot returns the LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.IconFontView;
import com.fenlarex.jalvitro.jsbridge.BridgeWebView;
import com.fenlarex.common.web.ui.WebHeaderView;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ProgressBar pbWebLoading;

  @NonNull
  public final IconFontView refreshPage;

  @NonNull
  public final BridgeWebView webView;

  @NonNull
  public final WebHeaderView webViewHeader;

  private WebViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentView,
      @NonNull ProgressBar pbWebLoading, @NonNull IconFontView refreshPage,
      @NonNull BridgeWebView webView, @NonNull WebHeaderView webViewHeader) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.pbWebLoading = pbWebLoading;
    this.refreshPage = refreshPage;
    this.webView = webView;
    this.webViewHeader = webViewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order contentView, pbWebLoading, refreshPage, webView, webViewHeader. id
    // is set before each search, so the first missing child ends the block with id still naming
    // it, and later children are not searched.
    missingId: {
      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.pbWebLoading;
      ProgressBar pbWebLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbWebLoading == null) {
        break missingId;
      }

      id = R.id.refreshPage;
      IconFontView refreshPage = ViewBindings.findChildViewById(rootView, id);
      if (refreshPage == null) {
        break missingId;
      }

      id = R.id.webView;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewHeader;
      WebHeaderView webViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (webViewHeader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails with ClassCastException
      // even when all children were found.
      return new WebViewBinding((LinearLayout) rootView, contentView, pbWebLoading, refreshPage,
          webView, webViewHeader);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
