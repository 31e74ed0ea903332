/*
 * View-binding holder for a layout with a root view, an EditText and an IconFontView. The private
 * constructor stores all three as non-null final fields, and getRoot returns the stored root.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.jalvitro.gatui.views.IconFontView;

public final class EditTextBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final IconFontView iconFontView;

  private EditTextBinding(@NonNull View rootView, @NonNull EditText editText,
      @NonNull IconFontView iconFontView) {
    this.rootView = rootView;
    this.editText = editText;
    this.iconFontView = iconFontView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
