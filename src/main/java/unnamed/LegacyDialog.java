/*
 * Deprecated dialog that passes its context and theme unchanged to BaseDialog.
 */
package unnamed;

import android.content.Context;

@Deprecated
public class LegacyDialog extends BaseDialog {
  public LegacyDialog(Context context, int theme) {
    super(context, theme);
  }
}
