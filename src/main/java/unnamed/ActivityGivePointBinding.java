/*
 * Gives the points page typed access to its RelativeLayout root and its one required child, the
 * scale view. inflate creates the tree unattached, adds it to the parent when asked, and passes it
 * to bind, which throws if psvContent is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.fenlarex.view.PtrScaleView;

/**
 * Binding of R.layout.activity_give_point: the points page, one PtrScaleView (psvContent) holding header, banner and zones.
 */
public final class ActivityGivePointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PtrScaleView psvContent;

  private ActivityGivePointBinding(@NonNull RelativeLayout rootView, @NonNull PtrScaleView psvContent) {
    this.rootView = rootView;
    this.psvContent = psvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGivePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets layout params from it, even though addView below
    // does the attaching; with attachToParent true, a null parent throws.
    View root = inflater.inflate(R.layout.activity_give_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGivePointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.psvContent;
      PtrScaleView psvContent = ViewBindings.findChildViewById(rootView, id);
      if (psvContent == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast.
      return new ActivityGivePointBinding((RelativeLayout) rootView, psvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
