/*
 * View-binding holder that pairs a CardView root with the ImageView inside it; the private
 * constructor sets both once, and getRoot returns the card.
 */
package unnamed;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardViewBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final ImageView image;

  private CardViewBinding(@NonNull CardView root, @NonNull ImageView image) {
    this.root = root;
    this.image = image;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return root;
  }

}
