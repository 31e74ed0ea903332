package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.R;

/**
 * Binding of the AI assistant's message bubble, included in a floor under the id aiMessages: its
 * text, tip and expand mark.
 */
public final class IncludedLayoutBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final TextView tvAITips;

    private IncludedLayoutBinding(@NonNull View rootView, @NonNull TextView tvMessage,
            @NonNull ImageView ivExpand, @NonNull TextView tvAITips) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.ivExpand = ivExpand;
        this.tvAITips = tvAITips;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The bubble's children must all be there; requireViewById throws on the first one missing. */
    @NonNull
    public static IncludedLayoutBinding bind(@NonNull View rootView) {
        return new IncludedLayoutBinding(rootView, rootView.requireViewById(R.id.tvMessage),
                rootView.requireViewById(R.id.ivExpand), rootView.requireViewById(R.id.tvAITips));
    }
}
