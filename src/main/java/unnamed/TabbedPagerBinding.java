/*
 * View binding for a screen with a tab strip, a title header and a ViewPager. bind finds each
 * required child of the given root by id and returns typed references to them. It stops at the
 * first missing view and names it in a NullPointerException. The root must be a RelativeLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenlarex.R;

public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View titleBackground;

  @NonNull
  public final LinearLayout titleContent;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ViewPager viewPager;

  private TabbedPagerBinding(@NonNull RelativeLayout root, @NonNull TabLayout tabLayout,
      @NonNull View titleBackground, @NonNull LinearLayout titleContent,
      @NonNull TextView headerTitle, @NonNull ViewPager viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.titleBackground = titleBackground;
    this.titleContent = titleContent;
    this.headerTitle = headerTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabbedPagerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path can name the view that was not found.
    int id;
    // Any failed lookup breaks out to the code after this block; only a complete pass of five
    // lookups returns.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBg;
      View titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      id = R.id.titleContent;
      LinearLayout titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast last, after all five children are found; a root of another type throws
      // ClassCastException.
      return new TabbedPagerBinding((RelativeLayout) rootView, tabLayout, titleBackground,
          titleContent, headerTitle, viewPager);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name, replacing
    // the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
