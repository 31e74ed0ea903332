/*
 * Holds the views of the web page header so callers reach them through fields instead of repeated
 * lookups. inflate builds the layout detached, adds it to the parent when asked, and hands the
 * root to bind. bind looks up each required child in a fixed order and either builds the binding
 * or throws, naming the first id it could not find. The constructor is private, so a binding comes
 * from inflate or bind with every field already checked non-null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/**
 * Binding of R.layout.web_header: back and close buttons, the title, the operator container and
 * the bottom line of the web page header.
 */
public final class WebHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View backBtn;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View closeBtn;

  @NonNull
  public final LinearLayout operatorContainer;

  @NonNull
  public final TextView titleView;

  private WebHeaderBinding(@NonNull RelativeLayout rootView, @NonNull View backBtn,
      @NonNull View bottomLine, @NonNull View closeBtn, @NonNull LinearLayout operatorContainer,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomLine = bottomLine;
    this.closeBtn = closeBtn;
    this.operatorContainer = operatorContainer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView is called afterwards, so root is the
    // layout's own RelativeLayout rather than the parent. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.web_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebHeaderBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup under way, so leaving the block tells the failure path exactly
    // which view was missing. The checks run in field order: with backBtn and titleView both
    // absent, the message names backBtn.
    int id;
    missingId: {
      id = R.id.backBtn;
      View backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      View closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.operatorContainer;
      LinearLayout operatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (operatorContainer == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root view itself must be a RelativeLayout for this cast to succeed. backBtn,
      // bottomLine and closeBtn may be any kind of View.
      return new WebHeaderBinding((RelativeLayout) rootView, backBtn, bottomLine, closeBtn,
          operatorContainer, titleView);
    }
    // getResourceName gives the package:type/entry form, for example package:id/bottomLine, which
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
