/*
 * Binds a layout whose root is a LinearLayout holding a Button, an EmptyLayout and a RecyclerView,
 * each found by id beneath that root. bind looks up each child in turn, casts the root, and builds
 * the holder. getRoot hands the root back so callers can attach it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.EmptyLayout;

public final class AddressListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnNewAddress;

  @NonNull
  public final EmptyLayout layoutEl;

  @NonNull
  public final RecyclerView rvAddressList;

  private AddressListBinding(@NonNull LinearLayout rootView, @NonNull Button btnNewAddress,
      @NonNull EmptyLayout layoutEl, @NonNull RecyclerView rvAddressList) {
    this.rootView = rootView;
    this.btnNewAddress = btnNewAddress;
    this.layoutEl = layoutEl;
    this.rvAddressList = rvAddressList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this order, so when several views are missing the exception names only the
    // first. A view with the right id but the wrong class fails on the assignment's implicit cast
    // instead.
    missingId: {
      id = R.id.btnNewAddress;
      Button btnNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnNewAddress == null) {
        break missingId;
      }

      id = R.id.layoutEl;
      EmptyLayout layoutEl = ViewBindings.findChildViewById(rootView, id);
      if (layoutEl == null) {
        break missingId;
      }

      id = R.id.rvAddressList;
      RecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new AddressListBinding((LinearLayout) rootView, btnNewAddress, layoutEl, rvAddressList);
    }
    // Reached only through a break, so id still holds the failed lookup's id. For example, it
    // holds R.id.layoutEl when the Button was found but the EmptyLayout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
