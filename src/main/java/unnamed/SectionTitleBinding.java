/*
 * Wraps the section_title layout's root without looking up any child view. inflate inflates it
 * unattached, adds it to the parent when asked, and then binds it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.R;

/**
 * Binding of R.layout.section_title: a floor's title row, filled by TitleBinder through its ids.
 */
public final class SectionTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SectionTitleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent being true needs a non-null parent.
    View root = inflater.inflate(R.layout.section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionTitleBinding bind(@NonNull View rootView) {
    // The cast needs the root to be a LinearLayout, or it throws ClassCastException.
    return new SectionTitleBinding((LinearLayout) rootView);
  }
}
