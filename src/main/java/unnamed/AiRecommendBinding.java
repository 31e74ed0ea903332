/*
 * Binds an inflated view hierarchy with a ConstraintLayout root to typed fields. bind looks up
 * four required children by id in a fixed order and binds the nested included layout through
 * IncludedLayoutBinding.bind. It builds the holder only when every lookup succeeds, so a caller
 * never receives a partly filled binding. The first missing child aborts binding with a
 * NullPointerException that names that child's resource.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

public final class AiRecommendBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView aiAvatar;

    /**
     * Holds the binding of the included layout, not the raw View found under that id.
     */
    @NonNull
    public final IncludedLayoutBinding aiMessages;

    @NonNull
    public final ImageView ivFestival;

    @NonNull
    public final LinearLayout llRecommend;

    private AiRecommendBinding(@NonNull ConstraintLayout root, @NonNull ImageView aiAvatar,
            @NonNull IncludedLayoutBinding aiMessages, @NonNull ImageView ivFestival,
            @NonNull LinearLayout llRecommend) {
        this.root = root;
        this.aiAvatar = aiAvatar;
        this.aiMessages = aiMessages;
        this.ivFestival = ivFestival;
        this.llRecommend = llRecommend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AiRecommendBinding bind(@NonNull View rootView) {
        // The id of the first missing child is reported in the exception below.
        int id;
        // Each failed lookup breaks out of the labeled block with id still set to the child that
        // was not found. For example, if aiAvatar is found but aiMessages is not, id stays
        // R.id.aiMessages and its resource name goes into the message.
        missingId: {
            id = R.id.aiAvatar;
            ImageView aiAvatar = ViewBindings.findChildViewById(rootView, id);
            if (aiAvatar == null) {
                break missingId;
            }

            id = R.id.aiMessages;
            View aiMessagesView = ViewBindings.findChildViewById(rootView, id);
            if (aiMessagesView == null) {
                break missingId;
            }
            // Runs only after the included root view has been found; children missing inside that
            // layout are reported by IncludedLayoutBinding.bind, not by this method.
            IncludedLayoutBinding aiMessages = IncludedLayoutBinding.bind(aiMessagesView);

            id = R.id.ivFestival;
            ImageView ivFestival = ViewBindings.findChildViewById(rootView, id);
            if (ivFestival == null) {
                break missingId;
            }

            id = R.id.llRecommend;
            LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
            if (llRecommend == null) {
                break missingId;
            }

            // The cast requires the root view to be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new AiRecommendBinding((ConstraintLayout) rootView, aiAvatar, aiMessages,
                    ivFestival, llRecommend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
