/*
 * Wraps one payment setting row whose only child is a GatItemView. Both inflate overloads inflate
 * without attaching and then call bind. The one-argument form passes no parent, so the row root's
 * layout_ attributes are not resolved against a parent. bind fails with a NullPointerException
 * naming the missing id when the item view is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.item.GatItemView;

/**
 * Binding of R.layout.item_payment_setting: one payment setting row.
 */
public final class PaymentSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GatItemView settingItem;

  private PaymentSettingItemBinding(@NonNull LinearLayout rootView, @NonNull GatItemView settingItem) {
    this.rootView = rootView;
    this.settingItem = settingItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the row is added with addView.
    View root = inflater.inflate(R.layout.item_payment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSettingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settingItem;
      GatItemView settingItem = ViewBindings.findChildViewById(rootView, id);
      if (settingItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout, as it is cast directly.
      return new PaymentSettingItemBinding((LinearLayout) rootView, settingItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
