/*
 * Binds a key/value row layout: inflate builds it without attaching, adds it to the parent on
 * request and passes the root to bind, which looks up the key and value labels and wraps them with
 * the root cast to LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

public final class KeyValueItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView key;

    @NonNull
    public final TextView value;

    private KeyValueItemBinding(@NonNull LinearLayout rootView, @NonNull TextView key,
                                @NonNull TextView value) {
        this.rootView = rootView;
        this.key = key;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyValueItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens separately so bind always
        // receives the inflated root itself.
        View root = inflater.inflate(R.layout.view_deal_details_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyValueItemBinding bind(@NonNull View rootView) {
        int id;
        // Leaving the block by break keeps the failing ID in id, so the error names tvKey or
        // tvValue, whichever is absent first.
        missingId: {
            id = R.id.tvKey;
            TextView key = ViewBindings.findChildViewById(rootView, id);
            if (key == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new KeyValueItemBinding((LinearLayout) rootView, key, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
