/*
 * Deprecated ContextHolder subclass that only forwards the context and language to its parent.
 */
package unnamed;

import android.content.Context;

@Deprecated
public class LegacyContextHolder  extends ContextHolder {


    public LegacyContextHolder(Context context, String language) {
        super(context, language);
    }
}
