/*
 * Holds the root LinearLayout and four required child views of pwd_free_recommend_content. inflate
 * always inflates the layout unattached, adds the root to parent only when asked, then hands it to
 * bind. bind looks each child up by id and fails on the first one missing, naming it by its
 * resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/**
 * Binding for the pwd_free_recommend_content layout, included by pop_pwd_free_recommend.
 */
public final class PwdFreeRecommendContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView explainText;

  @NonNull
  public final TextView startButton;

  private PwdFreeRecommendContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreementText, @NonNull CheckBox checkbox, @NonNull TextView explainText,
      @NonNull TextView startButton) {
    this.rootView = rootView;
    this.agreementText = agreementText;
    this.checkbox = checkbox;
    this.explainText = explainText;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwdFreeRecommendContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs; attaching to the
    // parent is done by hand afterwards.
    View root = inflater.inflate(R.layout.pwd_free_recommend_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwdFreeRecommendContentBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the missing view.
    int id;
    // Each break skips the constructor call below and falls through to the throw.
    missingId: {
      id = R.id.tvAgreement;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView explainText = ViewBindings.findChildViewById(rootView, id);
      if (explainText == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // A layout whose root is not a LinearLayout makes this cast throw ClassCastException.
      return new PwdFreeRecommendContentBinding((LinearLayout) rootView, agreementText, checkbox,
          explainText, startButton);
    }
    // For a missing cbAgreement, the message ends with a resource name of the form
    // package:id/cbAgreement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
