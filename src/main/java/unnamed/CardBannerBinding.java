/*
 * Binds a layout whose CardView root holds a Banner with id banner, and offers only inflate to
 * create it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.R;
import com.youth.banner.Banner;

public final class CardBannerBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Banner banner;

  private CardBannerBinding(@NonNull CardView rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /** Binding of R.layout.cms_banner_item; parent must be non-null if attachToParent is true. */
  @NonNull
  public static CardBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params; the view is added separately when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cms_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // requireViewById throws if the banner id is missing, and the cast fails unless the root is a
    // CardView.
    return new CardBannerBinding((CardView) root, root.requireViewById(R.id.banner));
  }
}
