package unnamed;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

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
}
