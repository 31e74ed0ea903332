/*
 * Binds a LinearLayout root with a recycler view and three text views as a view binding. bind
 * looks up each child by resource id in a fixed order and builds the binding only when all four
 * are found; the first one absent stops the lookup and ends in a NullPointerException naming that
 * id's resource.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.jalvitro.pull2refresh.PtrRecyclerView;

public final class SettlementBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final PtrRecyclerView recyclerView;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView selectedText;

    @NonNull
    public final TextView settlementAmountText;

    private SettlementBinding(@NonNull LinearLayout rootView, @NonNull PtrRecyclerView recyclerView,
                              @NonNull TextView confirmText, @NonNull TextView selectedText,
                              @NonNull TextView settlementAmountText) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.confirmText = confirmText;
        this.selectedText = selectedText;
        this.settlementAmountText = settlementAmountText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettlementBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return; id still holds
        // the id that failed, which is why it is assigned before every lookup.
        missingId: {
            id = CashDeskResources.Id.prvContent;
            PtrRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = CashDeskResources.Id.tvConfirm;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }
            id = CashDeskResources.Id.tvSelected;
            TextView selectedText = ViewBindings.findChildViewById(rootView, id);
            if (selectedText == null) {
                break missingId;
            }
            id = CashDeskResources.Id.tvSettlementAmount;
            TextView settlementAmountText = ViewBindings.findChildViewById(rootView, id);
            if (settlementAmountText == null) {
                break missingId;
            }
            // The root is cast without a check; a root that is not a LinearLayout fails here with
            // ClassCastException after all four children were found.
            return new SettlementBinding((LinearLayout) rootView, recyclerView, confirmText,
                    selectedText, settlementAmountText);
        }
        // For example, if tvSelected is missing, id holds CashDeskResources.Id.tvSelected and the
        // message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
