package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The BHCore page's bar: a one-line title that ends in "…", and a thin page-load progress bar
 * that shows while a page loads.
 */
public class ViewHelper {

    public static void initTitle(TextView title) {
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
    }

    public static void initProgress(ProgressBar progressBar) {
        progressBar.setMax(100);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);
    }
}
