/*
 * Two inflate variants inflate the layout unattached, add it to the parent if asked, then call
 * bind. Bind finds a skip TextView and a content view by ID and throws a NullPointerException
 * naming the first missing one. It wraps the content view in a nested
 * PwdFreeRecommendContentBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopPwdFreeRecommendBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final PwdFreeRecommendContentBinding viewContent;

  @SuppressWarnings("UnnecessaryDefault")
  private PopPwdFreeRecommendBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSkip,
      @NonNull PwdFreeRecommendContentBinding viewContent) {
    this.rootView = rootView;
    this.tvSkip = tvSkip;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPwdFreeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPwdFreeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(CashDeskResources.LayoutRes.pop_pwd_free_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPwdFreeRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = CashDeskResources.Id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = CashDeskResources.Id.viewContent;
      // Looked up as a plain View because the nested binding does its own child lookups on it.
      View viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }
      PwdFreeRecommendContentBinding binding_viewContent = PwdFreeRecommendContentBinding.bind(viewContent);

      return new PopPwdFreeRecommendBinding((RelativeLayout) rootView, tvSkip,
          binding_viewContent);
    }
    // Reached only through a break, with id holding the failed lookup. For example, it holds
    // viewContent if tvSkip was found but the content view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
