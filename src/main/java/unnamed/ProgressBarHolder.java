/*
 * Holds a ProgressBar in a public, reassignable field so it can be passed around as a
 * ProgressIndicator.
 */
package unnamed;

import android.widget.ProgressBar;

public class ProgressBarHolder implements ProgressIndicator {
    public ProgressBar progressBar;
    public ProgressBarHolder(ProgressBar progressBar){
        this.progressBar = progressBar;
    }
}
