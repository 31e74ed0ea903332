/*
 * View binding for a device list item: inflate creates the item layout and bind finds its icon and
 * four text views by ID, throwing when any is absent. The instance keeps direct references to
 * those views, and getRoot returns the RelativeLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

public final class DeviceItemBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView currentDevice;

  @NonNull
  public final TextView loginTime;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView deviceName;

  private DeviceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDeviceIcon,
      @NonNull TextView tvCurrentDevice, @NonNull TextView tvDeviceLoginTime,
      @NonNull TextView tvDeviceModel, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.deviceIcon = ivDeviceIcon;
    this.currentDevice = tvCurrentDevice;
    this.loginTime = tvDeviceLoginTime;
    this.model = tvDeviceModel;
    this.deviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always gets the item root itself; attaching happens below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup, so a break leaves id naming the first missing
    // view, which the code after this block reports.
    missingId: {
      id = R.id.ivDeviceIcon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tvCurrentDevice;
      TextView tvCurrentDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDevice == null) {
        break missingId;
      }

      id = R.id.tvDeviceLoginTime;
      TextView tvDeviceLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLoginTime == null) {
        break missingId;
      }

      id = R.id.tvDeviceModel;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new DeviceItemBinding((RelativeLayout) rootView, ivDeviceIcon, tvCurrentDevice,
          tvDeviceLoginTime, tvDeviceModel, tvDeviceName);
    }
    // Converts the numeric ID to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
