/*
 * Wraps the exchange zone's views as typed fields, so callers need no lookups of their own.
 * inflate builds the view tree and passes it to bind. bind finds each required child by id in a
 * fixed order and builds the binding only when all of them are present. The first child that is
 * absent stops the search with an exception that names it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;

/**
 * Binding of R.layout.exchange_area: the apps of an exchange zone in a two-column grid, with the expand / collapse switch.
 */
public final class ExchangeAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final GridLayout grid;

  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final TextView expandText;

  @NonNull
  public final ImageView expandArrow;

  private ExchangeAreaBinding(@NonNull LinearLayout rootView, @NonNull TextView secondTitle, @NonNull GridLayout grid, @NonNull LinearLayout expandLayout, @NonNull TextView expandText, @NonNull ImageView expandArrow) {
    this.rootView = rootView;
    this.secondTitle = secondTitle;
    this.grid = grid;
    this.expandLayout = expandLayout;
    this.expandText = expandText;
    this.expandArrow = expandArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false still lets the parent supply layout params. The view is attached by hand
    // below, so it is never added twice.
    View root = inflater.inflate(R.layout.exchange_area, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeAreaBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the child that was not
    // found. Reaching the return means all five children were present.
    missingId: {
      id = R.id.secondTitle;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.grid;
      GridLayout grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.expandLayout;
      LinearLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.expandText;
      TextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.expandArrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException here.
      return new ExchangeAreaBinding((LinearLayout) rootView, secondTitle, grid, expandLayout, expandText, expandArrow);
    }
    // getResourceName turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
