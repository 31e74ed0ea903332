/*
 * Binds the mobile-login container and the nested other-login block of its layout. bind resolves
 * login_by_mobile first, then other_login. For other_login it builds a LayoutLoginOtherBinding
 * from that included view, so the nested block gets its own typed fields. The layout must have a
 * LinearLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;

/**
 * Binding of R.layout.fragment_login_method_mobile_verification_code.
 */
public final class FragmentLoginMethodMobileVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout loginByMobile;

  @NonNull
  public final LayoutLoginOtherBinding otherLogin;

  private FragmentLoginMethodMobileVerificationCodeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout loginByMobile, @NonNull LayoutLoginOtherBinding otherLogin) {
    this.rootView = rootView;
    this.loginByMobile = loginByMobile;
    this.otherLogin = otherLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginMethodMobileVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_by_mobile;
      FrameLayout loginByMobile = ViewBindings.findChildViewById(rootView, id);
      if (loginByMobile == null) {
        break missingId;
      }

      id = R.id.other_login;
      // Found as a plain View because it is an included layout. Its own children are typed by
      // LayoutLoginOtherBinding.bind.
      View otherLoginView = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginView == null) {
        break missingId;
      }
      LayoutLoginOtherBinding otherLogin = LayoutLoginOtherBinding.bind(otherLoginView);

      return new FragmentLoginMethodMobileVerificationCodeBinding((LinearLayout) rootView, loginByMobile, otherLogin);
    }
    // Reached only through a break, with id still holding the id of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
