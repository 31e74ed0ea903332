/*
 * Inflate builds the layout without attaching it, adds it to the parent if asked, and passes it to
 * bind. Bind resolves five required children in a fixed order: an avatar image, a container and
 * three text views. It stops at the first missing child and throws a NullPointerException with
 * that ID's resource name. When all are found, it casts the root to RelativeLayout and stores
 * everything.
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
import com.fenlarex.jalvitro.roundcorner.RoundCornerImageView;

public final class SwitchAccountItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView currentLabel;

  @NonNull
  public final TextView workNo;

  @SuppressWarnings("UnnecessaryDefault")
  private SwitchAccountItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView ivAvatar, @NonNull LinearLayout llLayout,
      @NonNull TextView companyName, @NonNull TextView currentLabel, @NonNull TextView workNo) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llLayout = llLayout;
    this.companyName = companyName;
    this.currentLabel = currentLabel;
    this.workNo = workNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_switch_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchAccountItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llLayout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      // Field names differ from the IDs. The companyName, currentLabel and workNo fields come from
      // tvCompanyName, tvCurrent and tvWorkNo.
      id = R.id.tvCompanyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      TextView currentLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentLabel == null) {
        break missingId;
      }

      id = R.id.tvWorkNo;
      TextView workNo = ViewBindings.findChildViewById(rootView, id);
      if (workNo == null) {
        break missingId;
      }

      return new SwitchAccountItemBinding((RelativeLayout) rootView, ivAvatar, llLayout,
          companyName, currentLabel, workNo);
    }
    // Id holds the last ID assigned before the break, for example tvCurrent when the first three
    // views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
