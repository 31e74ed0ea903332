/*
 * Binds the contacts store test page: three buttons, the employee list and the side bar, under a
 * LinearLayout root. Only a no-parent inflate is offered; it inflates unattached and passes the
 * root to bind. bind looks up the five children in field order and fails at the first one absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.jalvitro.contacts.ui.widget.SlideView;

/**
 * Binding of R.layout.activity_test_realm: the contacts store test page's sync, clear and scroll
 * buttons, its employee list and the A-Z side bar.
 */
public final class ActivityTestRealmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSync;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SlideView slideView;

  private ActivityTestRealmBinding(@NonNull LinearLayout rootView, @NonNull Button btnSync,
      @NonNull Button btnClear, @NonNull Button btnScroll, @NonNull RecyclerView recyclerView,
      @NonNull SlideView slideView) {
    this.rootView = rootView;
    this.btnSync = btnSync;
    this.btnClear = btnClear;
    this.btnScroll = btnScroll;
    this.recyclerView = recyclerView;
    this.slideView = slideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestRealmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are dropped and the view is left unattached
    // for the caller to add.
    return bind(inflater.inflate(R.layout.activity_test_realm, null, false));
  }

  @NonNull
  public static ActivityTestRealmBinding bind(@NonNull View rootView) {
    int id;
    // The ids use underscore names such as btn_sync while the fields are camelCase, so an error
    // names the underscore resource; a layout without slide_view fails after the other four were
    // found.
    missingId: {
      id = R.id.btn_sync;
      Button btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_scroll;
      Button btnScroll = ViewBindings.findChildViewById(rootView, id);
      if (btnScroll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.slide_view;
      SlideView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      // The binding is built only once all five were found, so no field is null; a root other than
      // a LinearLayout throws at this cast.
      return new ActivityTestRealmBinding((LinearLayout) rootView, btnSync, btnClear, btnScroll,
          recyclerView, slideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
