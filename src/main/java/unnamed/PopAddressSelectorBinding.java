/*
 * Wraps an inflated address selector layout and holds direct references to its close button, list,
 * tab strip and title. Callers either use an inflate overload, which ends in bind, or pass an
 * existing root to bind themselves. bind looks up every child by id and stops with a
 * NullPointerException naming the first id it cannot find, so a returned binding never has a null
 * view field. The root has to be a LinearLayout, because bind casts it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of R.layout.pop_address_selector: title, close button, level tabs and the list of the
 * level shown.
 */
public final class PopAddressSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances only come from bind after every view has been found.
   */
  private PopAddressSelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAddressSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the layout params in the root's XML are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAddressSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root by hand afterwards, so the
    // inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.pop_address_selector, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null despite the Nullable annotation, or
      // this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAddressSelectorBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; reaching the
    // return means all four views were found.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type gives a
      // ClassCastException.
      return new PopAddressSelectorBinding((LinearLayout) rootView, btnClose, recyclerView,
          tabLayout, tvTitle);
    }
    // Turns the numeric id into its resource name, so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
